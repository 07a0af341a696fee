/*
 * Holds the annotation-processing tools a sub-processor needs as final fields for its subclasses:
 * type and element utilities, the Filer for generated files and the Messager for diagnostics. It
 * also declares the per-round process method that each subclass implements.
 */
package unnamed;

import java.util.Set;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;

/**
 * A sub-processor of {@link AdAnnotationProcessor}: it gets the tools of the enclosing processor's
 * environment and is asked to process each round.
 */
public abstract class BaseProcessor {
    protected final Types types;
    protected final Filer filer;
    protected final Elements elements;
    protected final Messager messager;

    public BaseProcessor(Types types, Filer filer, Elements elements, Messager messager) {
        this.types = types;
        this.filer = filer;
        this.elements = elements;
        this.messager = messager;
    }

    /**
     * Called with the round's annotations and environment; the boolean is the subclass's own
     * result, false for a round in which it wrote nothing.
     */
    public abstract boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv);
}
