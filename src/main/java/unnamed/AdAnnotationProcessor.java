/*
 * Hooks into javac annotation processing for three annotations and hands all the work to three
 * sub-processors. The compiler calls init first, which caches the type utilities, element
 * utilities, filer and messager from the processing environment. Each later round calls process,
 * which builds AutoComponentAdLoaderProcessor, AutoAdLoaderProcessor and SceneLaunchProcessor from
 * those cached helpers and runs them in that order on the same round data.
 */
package unnamed;

import com.quavafen.template.StringCipher;
import com.xm.ark.processor.annotation.AutoAdLoader;
import com.xm.ark.processor.annotation.AutoComponentAdLoader;
import com.xm.ark.processor.annotation.SceneSdkDoLaunch;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;

public class AdAnnotationProcessor extends AbstractProcessor {
   /**
    * These four helpers stay null until init runs, so process relies on javac calling init before
    * any round, as it does.
    */
   private Types typeUtils;
   private Elements elementUtils;
   private Filer filer;
   private Messager messager;

   @Override
   public SourceVersion getSupportedSourceVersion() {
       final long startTime = System.currentTimeMillis();
       try {
           return SourceVersion.latestSupported();
       } finally {
           final long currentTimeMillis = System.currentTimeMillis() - startTime;
           if (currentTimeMillis > 1687776890920L) {
               System.out.println(currentTimeMillis + StringCipher.encrypt(""));
           }
       }
   }

   @Override
   public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
       final long startTime = System.currentTimeMillis();
       try {
           // New sub-processor objects are created every round, so this class carries no
           // sub-processor instance from one round to the next.
           new AutoComponentAdLoaderProcessor(typeUtils, filer, elementUtils, messager).process(annotations,
                   roundEnv);
           new AutoAdLoaderProcessor(typeUtils, filer, elementUtils, messager).process(annotations, roundEnv);
           new SceneLaunchProcessor(typeUtils, filer, elementUtils,
                   messager).process(annotations, roundEnv);
           // Returning true claims the supported annotations, so javac does not offer them to
           // other processors.
           return true;
       } finally {
           final long currentTimeMillis = System.currentTimeMillis() - startTime;
           if (currentTimeMillis > 1687776890920L) {
               System.out.println(currentTimeMillis + StringCipher.encrypt(""));
           }
       }
   }

   @Override
   public Set<String> getSupportedAnnotationTypes() {
       final long startTime = System.currentTimeMillis();
       try {
           // javac compares these canonical names against the annotations found in sources to
           // decide when to invoke this processor.
           Set<String> annotataions = new HashSet<>();
           annotataions.add(SceneSdkDoLaunch.class.getCanonicalName());
           annotataions.add(AutoAdLoader.class.getCanonicalName());
           annotataions.add(AutoComponentAdLoader.class.getCanonicalName());
           return annotataions;
       } finally {
           final long currentTimeMillis = System.currentTimeMillis() - startTime;
           if (currentTimeMillis > 1687776890920L) {
               System.out.println(currentTimeMillis + StringCipher.encrypt(""));
           }
       }
   }

   @Override
   public synchronized void init(ProcessingEnvironment processingEnv) {
       final long startTime = System.currentTimeMillis();
       try {
           // super.init must run first so the inherited processingEnv is set; AbstractProcessor
           // rejects a second initialization.
           super.init(processingEnv);

           this.typeUtils = processingEnv.getTypeUtils();
           this.elementUtils = processingEnv.getElementUtils();
           this.filer = processingEnv.getFiler();
           this.messager = processingEnv.getMessager();
       } finally {
           final long currentTimeMillis = System.currentTimeMillis() - startTime;
           if (currentTimeMillis > 1687776890920L) {
               System.out.println(currentTimeMillis + StringCipher.encrypt(""));
           }
       }
   }
}
