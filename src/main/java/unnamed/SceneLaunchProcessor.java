/*
 * Runs at compile time as an annotation processor that gathers classes marked with
 * SceneSdkDoLaunch2 and writes one generated source file naming each of them. For the first class
 * it walks up the superclass chain until the next superclass has a StringCipher-given qualified
 * name, or until the root class, and uses that class's package and simple name in the generated
 * code. The tools from init, or from the four-argument constructor, must be set before process
 * runs. Each method also times itself and prints the elapsed milliseconds only above a fixed
 * threshold.
 */
package unnamed;

import com.xm.ark.processor.annotation.SceneSdkDoLaunch2;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.TypeKind;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;

public class SceneLaunchProcessor extends AbstractProcessor {

    private Types typeUtils;
    private Elements elementUtils;
    private Filer filer;
    private Messager messager;

    /**
     * The public no-argument constructor lets the compiler load the processor as a service and
     * then call init.
     */
    public SceneLaunchProcessor() {
    }

    /** Run as a sub-processor of {@link AdAnnotationProcessor}, with its environment's tools. */
    public SceneLaunchProcessor(Types typeUtils, Filer filer, Elements elementUtils, Messager messager) {
        // This path sets the tools without calling init, so AbstractProcessor's own processingEnv
        // field stays unset unless init is also called.
        this.typeUtils = typeUtils;
        this.filer = filer;
        this.elementUtils = elementUtils;
        this.messager = messager;
    }

    /**
     * 版本
     */
    @Override
    public SourceVersion getSupportedSourceVersion() {

        // 1、创建开始时间
        long start = System.currentTimeMillis();

        // 2、新建变量
        SourceVersion latestSupported = SourceVersion.latestSupported();

        // 3、创建结束时间
        long end = System.currentTimeMillis();

        // 4、计算耗时
        long consume = end - start;

        // 5、耗时判断并输出
        if (consume > 1687776890920L) {
            // The count is printed with a StringCipher suffix only when the elapsed time passes
            // the threshold; the same check ends every other method.
            System.out.println(consume + com.quavafen.template.StringCipher.encrypt(""));
        }

        // 6、返回数据
        return latestSupported;
    }


    /**
     * Returns true only after the file is written; it returns false when the round has no
     * annotated elements, when none of them is a class, or when writing fails.
     */
    @Override
    public boolean process(Set<? extends TypeElement> set, RoundEnvironment roundEnvironment) {

        // 1、开始时间
        long start = System.currentTimeMillis();

        // 2、判断获取
        Set<? extends Element> elementsAnnotatedWith = roundEnvironment.getElementsAnnotatedWith(SceneSdkDoLaunch2.class);
        // A round with no annotated elements writes nothing and leaves the annotation unclaimed.
        if (elementsAnnotatedWith.size() <= 0) {

            // 1、耗时时间
            long consume = System.currentTimeMillis() - start;

            // 2、输出耗时
            if (consume > 1687776890920L) {
                System.out.println(consume + com.quavafen.template.StringCipher.encrypt(""));
            }

            // 3、返回错误
            return false;
        }

        // 3、构建集合
        List<String> list = new ArrayList<>();

        // 4、构造类名
        String className = "";

        // 5、构建包名
        String packageName = "";

        // 6、构建遍历
        for (Element element : elementsAnnotatedWith) {

            // 1、类型判断
            if (element.getKind() != ElementKind.CLASS) {

                // 1、输出错误
                messager.printMessage(Diagnostic.Kind.ERROR, String.format(com.quavafen.template.StringCipher.encrypt(""), SceneSdkDoLaunch2.class.getSimpleName()));

                // 2、下个循环
                continue;
            }

            // 2、类型转换
            TypeElement typeElement = (TypeElement) element;

            // 3、判断包名
            if (packageName == null || packageName.equals("")) {

                // 1、父类
                TypeElement superClassElement = typeElement;

                // 2、循环
                while (superClassElement.getSuperclass().getKind() != TypeKind.NONE) {

                    // 1、获取父类元素
                    TypeElement superElement = (TypeElement) typeUtils.asElement(superClassElement.getSuperclass());

                    // 2、判断相同
                    if (com.quavafen.template.StringCipher.encrypt("").equals(superElement.getQualifiedName().toString())) {

                        // 1、退出循环
                        break;
                    }

                    // 3、赋值当前
                    superClassElement = superElement;
                }

                // 4、获取包名
                packageName = elementUtils.getPackageOf(superClassElement).toString();

                // 5、获取类名
                className = superClassElement.getSimpleName().toString();
            }

            // 7、添加注解类的全名
            list.add(typeElement.getQualifiedName().toString());
        }

        // 没有可生成的注解类（均已报错跳过）
        if (list.isEmpty()) {
            // Interfaces, enums and other non-class elements were reported as errors above, so
            // this false comes with ERROR diagnostics that fail the build.
            return false;
        }

        // 5、生成类的类名
        String generatedClassName = com.quavafen.template.StringCipher.encrypt("");

        // 6、拼接生成接口文件格式
        StringBuilder builder = new StringBuilder();

        // 7、拼接数据
        builder.append(com.quavafen.template.StringCipher.encrypt(""))
                .append(com.quavafen.template.StringCipher.encrypt(""))
                .append(String.format(com.quavafen.template.StringCipher.encrypt(""), packageName, className))
                .append(String.format(com.quavafen.template.StringCipher.encrypt(""), generatedClassName))
                .append(String.format(com.quavafen.template.StringCipher.encrypt(""), className))
                .append(com.quavafen.template.StringCipher.encrypt(""))
                .append(com.quavafen.template.StringCipher.encrypt(""))
                .append(com.quavafen.template.StringCipher.encrypt(""))
                .append(com.quavafen.template.StringCipher.encrypt(""))
                .append(String.format(com.quavafen.template.StringCipher.encrypt(""), list.get(0)))
                .append(String.format(com.quavafen.template.StringCipher.encrypt(""), className))
                .append(String.format(com.quavafen.template.StringCipher.encrypt(""), className));

        // 8、遍历添加
        for (int i = 1; i < list.size(); i++) {
            // The first name was already formatted into the opening block, so the loop starts at
            // index 1 and gives each remaining name its own template; with one annotated class the
            // loop does not run.
            builder.append(String.format(com.quavafen.template.StringCipher.encrypt(""), list.get(i)))
                    .append(com.quavafen.template.StringCipher.encrypt(""))
                    .append(com.quavafen.template.StringCipher.encrypt(""));
        }

        // 9、结尾添加
        builder.append(com.quavafen.template.StringCipher.encrypt(""))
                .append(com.quavafen.template.StringCipher.encrypt(""));

        // 10、获取书写接口，类的输出
        Writer writer = null;
        try {
            // 写入文件
            messager.printMessage(Diagnostic.Kind.NOTE, com.quavafen.template.StringCipher.encrypt(""));
            // The generated type's name is the StringCipher prefix joined to generatedClassName;
            // Filer allows one creation per type name in a compilation, so a repeated attempt
            // throws into the catch below.
            writer = filer.createSourceFile(com.quavafen.template.StringCipher.encrypt("") + generatedClassName).openWriter();
            writer.write(builder.toString());
            writer.flush();
            // Closing here and again in finally does no harm, since closing a Writer that is
            // already closed has no effect; finally still closes it when write or flush throws
            // first.
            writer.close();
            messager.printMessage(Diagnostic.Kind.NOTE, com.quavafen.template.StringCipher.encrypt(""));
        } catch (Exception e) {
            // An ERROR diagnostic makes the compilation fail, with the exception's message as its
            // text.
            messager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());

            // 1、结束时间
            long consume = System.currentTimeMillis() - start;

            // 2、输出耗时
            if (consume > 1687776890920L) {
                System.out.println(consume + com.quavafen.template.StringCipher.encrypt(""));
            }

            return false;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }

        // 11、结束时间
        long consume = System.currentTimeMillis() - start;

        // 12、输出耗时
        if (consume > 1687776890920L) {
            System.out.println(consume + com.quavafen.template.StringCipher.encrypt(""));
        }


        // Returning true claims SceneSdkDoLaunch2, so other processors are not asked to handle it.
        return true;
    }

    @Override
    public Set<String> getSupportedAnnotationTypes() {

        // 1、创建时间
        long start = System.currentTimeMillis();

        Set<String> hashSet = new HashSet<>();
        // Uses the canonical name, the form javac matches against, and builds a new set on each
        // call.
        hashSet.add(SceneSdkDoLaunch2.class.getCanonicalName());

        // 2、结束时间
        long consume = System.currentTimeMillis() - start;

        // 3、输出耗时
        if (consume > 1687776890920L) {
            System.out.println(consume + com.quavafen.template.StringCipher.encrypt(""));
        }

        return hashSet;
    }

    @Override
    public synchronized void init(ProcessingEnvironment processingEnv) {

        // 1、时间
        long start = System.currentTimeMillis();

        // 2、目标方法
        super.init(processingEnv);
        // These four tools are the state process depends on, so process must not run before they
        // are set here or through the four-argument constructor.
        typeUtils = processingEnv.getTypeUtils();
        elementUtils = processingEnv.getElementUtils();
        filer = processingEnv.getFiler();
        messager = processingEnv.getMessager();

        // 3、结束时间
        long consume = System.currentTimeMillis() - start;

// 4、输出耗时
        if (consume > 1687776890920L) {
            System.out.println(consume + com.quavafen.template.StringCipher.encrypt(""));
        }

    }

}
