/*
 * Runs as a sub-processor in each annotation round. It gathers every element annotated
 * @AutoComponentAdLoader and maps the adSource#adType key to each class's binary name. If no error
 * was found, it writes a generated class that fills that map in a static block and offers a lookup
 * that builds the same key. Errors are reported per element through the Messager and all of them
 * are collected before giving up, so one build shows every wrong use and duplicate. A round with
 * errors or without annotated elements writes nothing and returns false.
 */
package unnamed;

import com.xm.ark.processor.annotation.AutoComponentAdLoader;

import java.io.Writer;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;

/**
 * Collects the classes marked {@link AutoComponentAdLoader} and writes {@value #PACKAGE}.{@value #CLASS_NAME},
 * whose {@code loaderClassName(adSource, adType)} names the loader class for an ad source and type.
 */
public class AutoComponentAdLoaderProcessor extends BaseProcessor {
    static final String PACKAGE = "com.xm.ark.processor.generated";
    static final String CLASS_NAME = "AutoComponentAdLoaderTable";

    public AutoComponentAdLoaderProcessor(Types types, Filer filer, Elements elements, Messager messager) {
        super(types, filer, elements, messager);
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        Set<? extends Element> annotated = roundEnv.getElementsAnnotatedWith(AutoComponentAdLoader.class);
        // A round with no annotated elements returns here without writing, so later rounds do not
        // try to create the same source file again.
        if (annotated.isEmpty()) {
            return false;
        }
        String name = AutoComponentAdLoader.class.getSimpleName();
        // A TreeMap keeps the keys sorted, so the generated static block lists its entries in the
        // same order on every build, however the compiler enumerates elements.
        Map<String, String> loaders = new TreeMap<>();
        boolean failed = false;
        for (Element element : annotated) {
            if (element.getKind() != ElementKind.CLASS) {
                messager.printMessage(Diagnostic.Kind.ERROR, "@" + name + " only applies to classes", element);
                failed = true;
                continue;
            }
            AutoComponentAdLoader loader = element.getAnnotation(AutoComponentAdLoader.class);
            // For example, adSource "X" with adType 3 gives the key "X#3", and the generated
            // loaderClassName builds its key the same way at run time.
            String key = loader.adSource() + "#" + loader.adType();
            // The binary name uses $ for nested classes, the form Class.forName expects.
            String className = elements.getBinaryName((TypeElement) element).toString();
            // put keeps the later class. The error names the class already holding the key, and
            // the loop goes on so more errors can be reported.
            String previous = loaders.put(key, className);
            if (previous != null) {
                messager.printMessage(Diagnostic.Kind.ERROR, String.format("@%s(adSource = \"%s\", adType = %d) is "
                        + "already on %s", name, loader.adSource(), loader.adType(), previous), element);
                failed = true;
            }
        }
        if (failed) {
            return false;
        }

        StringBuilder source = new StringBuilder()
                .append("package ").append(PACKAGE).append(";\n\n")
                .append("import java.util.HashMap;\nimport java.util.Map;\n\n")
                .append("public final class ").append(CLASS_NAME).append(" {\n")
                .append("    private static final Map<String, String> LOADERS = new HashMap<>();\n\n")
                .append("    static {\n");
        for (Map.Entry<String, String> entry : loaders.entrySet()) {
            // getConstantExpression turns each string into a quoted, escaped Java literal, so
            // names with special characters still give valid source.
            source.append("        LOADERS.put(").append(elements.getConstantExpression(entry.getKey())).append(", ")
                    .append(elements.getConstantExpression(entry.getValue())).append(");\n");
        }
        source.append("    }\n\n")
                .append("    private ").append(CLASS_NAME).append("() {\n    }\n\n")
                .append("    public static String loaderClassName(String adSource, int adType) {\n")
                .append("        return LOADERS.get(adSource + \"#\" + adType);\n")
                .append("    }\n}\n");
        // createSourceFile throws a FilerException if this name was already created in the
        // compilation. That, like an I/O error, becomes an error message and a false return.
        try (Writer writer = filer.createSourceFile(PACKAGE + "." + CLASS_NAME).openWriter()) {
            writer.write(source.toString());
        } catch (Exception e) {
            messager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());
            return false;
        }
        return true;
    }
}
