/*
 * Runs as an annotation processing step that gathers every class marked with AutoAdLoader, groups
 * them by the annotation's adSource and adType, and writes one generated Java source file that
 * refers to those classes. process first checks and indexes the annotated elements into adBeanMap
 * and importSet. It then builds the source text in a StringBuilder in a fixed order: header,
 * imports, class body, one block per ad source with one entry per ad type, and closing text.
 * Finally it hands that text to the inherited filer, reporting progress and errors through the
 * inherited messager.
 */
package unnamed;

import com.quavafen.template.StringCipher;
import com.xm.ark.processor.annotation.AutoAdLoader;

import java.io.Writer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;
import javax.tools.JavaFileObject;

public class AutoAdLoaderProcessor extends BaseProcessor {

    public AutoAdLoaderProcessor(Types types, Filer filer, Elements elements, Messager messager) {
        super(types, filer, elements, messager);
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        final long startTime = System.currentTimeMillis();
        // Only elements annotated in the current round are returned, so later rounds usually see
        // an empty set.
        Set<? extends Element> elements = roundEnv.getElementsAnnotatedWith(AutoAdLoader.class);

        // Returning false here skips generation entirely, so a round with nothing annotated never
        // asks the Filer to create the same file a second time.
        if (elements.isEmpty()) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687776890919L) {
                System.out.println(elapsed + StringCipher.decode(""));
            }
            return false;
        }

        // Maps adSource to an inner map of adType to loader simple name; for example, classes
        // tagged (X, 1) and (X, 2) give one outer entry whose inner map holds two entries.
        Map<String, Map<Integer, String>> adBeanMap = new HashMap<>();
        // Qualified names of all loader classes; as a set, repeats collapse, and HashSet order
        // means import lines may come out in any order.
        Set<String> importSet = new HashSet<>();

        for (Element element : elements) {
            // Interfaces, methods, fields and other non-class elements are reported as errors,
            // which fails the build, but the loop continues so every misuse in the round is
            // reported.
            if (element.getKind() != ElementKind.CLASS) {
                messager.printMessage(Diagnostic.Kind.ERROR, String.format(StringCipher.decode(""),
                        AutoAdLoader.class.getSimpleName()));
                continue;
            }

            TypeElement typeElement = (TypeElement) element;

            // The qualified name is kept for an import line because only the simple name is stored
            // in the map below.
            importSet.add(typeElement.getQualifiedName().toString());

            AutoAdLoader autoAdLoader = element.getAnnotation(AutoAdLoader.class);
            final String adSource = autoAdLoader.adSource();
            final int adType = autoAdLoader.adType();

            // The inner map is created lazily the first time an ad source is seen.
            Map<Integer, String> idAndClassNameMap = adBeanMap.get(adSource);
            if (idAndClassNameMap == null) {
                idAndClassNameMap = new HashMap<>();
                adBeanMap.put(adSource, idAndClassNameMap);
            }

            // Two classes claiming the same (adSource, adType) pair abort the whole run with an
            // exception, so neither silently replaces the other.
            if (idAndClassNameMap.containsKey(adType)) {
                IllegalArgumentException e = new IllegalArgumentException(String.format(StringCipher.decode(""),
                        AutoAdLoader.class.getSimpleName(), adSource, adType));
                final long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687776890919L) {
                    System.out.println(elapsed + StringCipher.decode(""));
                }
                throw e;
            } else {
                String qualifiedLoader = typeElement.getSimpleName().toString();
                idAndClassNameMap.put(adType, qualifiedLoader);
            }
        }

        // The same class name feeds both the class declaration text and the name passed to
        // createSourceFile.
        final String qualifiedClassName = StringCipher.decode("");
        final StringBuilder sourceCodeBuilder = new StringBuilder();

        sourceCodeBuilder.append(StringCipher.decode("")).append(StringCipher.decode(""))
                .append(StringCipher.decode("")).append(StringCipher.decode("")).append(StringCipher.decode(""))
                .append(StringCipher.decode("")).append(StringCipher.decode("")).append(StringCipher.decode(""))
                .append(StringCipher.decode(""));

        // One formatted import line is emitted per collected class.
        for (String feature : importSet) {
            sourceCodeBuilder.append(String.format(
                    StringCipher.decode(""), feature));
        }

        sourceCodeBuilder
                .append(String.format(StringCipher.decode(""), qualifiedClassName))
                .append(StringCipher.decode(""))
                .append(StringCipher.decode(""))
                .append(StringCipher.decode("")).append(StringCipher.decode(""))
                .append(StringCipher.decode("")).append(StringCipher.decode(""))
                .append(StringCipher.decode("")).append(StringCipher.decode(""))
                .append(StringCipher.decode("")).append(StringCipher.decode(""))
                .append(StringCipher.decode(""));

        // One block per ad source; HashMap iteration means blocks have no fixed order between
        // builds.
        for (Map.Entry<String, Map<Integer, String>> adBeanEntry : adBeanMap.entrySet()) {
            String adSource = adBeanEntry.getKey();
            messager.printMessage(Diagnostic.Kind.NOTE, StringCipher.decode("") + adSource);
            Map<Integer, String> typeLoaderMap = adBeanEntry.getValue();
            sourceCodeBuilder.append(String.format(StringCipher.decode(""), adSource));
            sourceCodeBuilder.append(StringCipher.decode(""));

            // Inside each source block, one entry per ad type points at the loader's simple name.
            for (Map.Entry<Integer, String> entry : typeLoaderMap.entrySet()) {
                final int adType = entry.getKey();
                String loaderName = entry.getValue();

                sourceCodeBuilder.append(String.format(StringCipher.decode(""), adType));
                sourceCodeBuilder.append(String.format(StringCipher.decode(""), loaderName));
                sourceCodeBuilder.append(StringCipher.decode(""));
                sourceCodeBuilder.append(StringCipher.decode(""));
            }

            sourceCodeBuilder
                    .append(StringCipher.decode(""))
                    .append(StringCipher.decode(""))
                    .append(StringCipher.decode(""));
        }

        sourceCodeBuilder
                .append(StringCipher.decode(""))
                .append(StringCipher.decode(""))
                .append(StringCipher.decode(""))
                .append(StringCipher.decode(""));

        try {
            messager.printMessage(Diagnostic.Kind.NOTE, StringCipher.decode(""));
            // 生成源代码
            JavaFileObject fileObject = filer.createSourceFile(StringCipher.decode("") + qualifiedClassName);
            Writer writer = fileObject.openWriter();
            writer.write(sourceCodeBuilder.toString());
            writer.flush();
            writer.close();

            messager.printMessage(Diagnostic.Kind.NOTE, StringCipher.decode(""));
        } catch (Exception e) {
            messager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687776890919L) {
                System.out.println(elapsed + StringCipher.decode(""));
            }
            return false;
        }

        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687776890919L) {
            System.out.println(elapsed + StringCipher.decode(""));
        }
        // True claims the AutoAdLoader annotation so no other processor handles it.
        return true;
    }
}
