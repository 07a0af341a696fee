/*
 * Tests the project's annotation processors by compiling small source strings in memory with the
 * system Java compiler. The code location that holds AutoAdLoader serves as both classpath and
 * processor path, so javac finds the processors there. compile replaces the diagnostics and out
 * fields on every call, and messages and the assertions read whatever the latest compile left. The
 * tests cover the generated lookup table for AutoComponentAdLoader, notes listing AutoAdLoader
 * sources, launch classes, errors for non-class targets, and refusal of a repeated adSource and
 * adType pair.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.xm.ark.processor.annotation.AutoAdLoader;

import java.io.File;
import java.net.URI;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;
import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Compiles annotated classes in memory; javac finds AdAnnotationProcessor through META-INF/services. */
public class AdAnnotationProcessorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * These are reset by each compile, so a test that compiles twice sees only the second run's
     * messages and folder.
     */
    private DiagnosticCollector<JavaFileObject> diagnostics;
    private File out;

    /** sources: pairs of qualified class name and code */
    private boolean compile(String... sources) throws Exception {
        // The location of the code source that contains AutoAdLoader, turned from a URI into a
        // file path.
        String classes = new File(AutoAdLoader.class.getProtectionDomain().getCodeSource().getLocation().toURI())
                .getPath();
        out = tmp.newFolder();
        diagnostics = new DiagnosticCollector<>();
        List<JavaFileObject> units = new ArrayList<>();
        // Sources are read as name-and-code pairs. An odd count makes sources[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < sources.length; i += 2) {
            String code = sources[i + 1];
            units.add(new SimpleJavaFileObject(URI.create("string:///" + sources[i].replace('.', '/') + ".java"),
                    JavaFileObject.Kind.SOURCE) {
                @Override
                public CharSequence getCharContent(boolean ignoreEncodingErrors) {
                    return code;
                }
            });
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        // Generated sources (-s) and classes (-d) both go into out. call() returns true only when
        // compilation finished without errors.
        return javac.getTask(null, null, diagnostics, Arrays.asList("-classpath", classes, "-processorpath", classes,
                "-d", out.getPath(), "-s", out.getPath()), null, units).call();
    }

    private List<String> messages(Diagnostic.Kind kind) {
        List<String> list = new ArrayList<>();
        for (Diagnostic<? extends JavaFileObject> d : diagnostics.getDiagnostics()) {
            if (d.getKind() == kind) {
                // Locale.ROOT keeps message text independent of the machine's default locale, so
                // exact string comparisons hold.
                list.add(d.getMessage(Locale.ROOT));
            }
        }
        return list;
    }

    @Test
    public void componentLoadersGoIntoTheGeneratedTable() throws Exception {
        assertTrue(compile(
                "p.CsjLoader", "package p; @com.xm.ark.processor.annotation.AutoComponentAdLoader("
                        + "adSource = \"csj\", adType = 1) public class CsjLoader {}",
                "p.Ads", "package p; public class Ads { @com.xm.ark.processor.annotation.AutoComponentAdLoader("
                        + "adSource = \"gdt\", adType = 1) public static class Gdt {} }"));
        // A fresh class loader over out sees the generated lookup class, and try-with-resources
        // closes it.
        try (URLClassLoader loader = new URLClassLoader(new java.net.URL[]{out.toURI().toURL()})) {
            java.lang.reflect.Method lookup = loader.loadClass(AutoComponentAdLoaderProcessor.PACKAGE + "."
                    + AutoComponentAdLoaderProcessor.CLASS_NAME).getMethod("loaderClassName", String.class, int.class);
            // loaderClassName maps a source and type to the binary class name, so the nested class
            // comes back as p.Ads$Gdt.
            assertEquals("p.CsjLoader", lookup.invoke(null, "csj", 1));
            assertEquals("p.Ads$Gdt", lookup.invoke(null, "gdt", 1));
            // A pair that no class registered, here ("csj", 2), yields null.
            assertNull(lookup.invoke(null, "csj", 2));
        }
    }

    @Test
    public void adLoadersAreGroupedBySourceThenTheHiddenFileNameEndsTheRun() throws Exception {
        assertFalse(compile(
                "p.A", "package p; @com.xm.ark.processor.annotation.AutoAdLoader(adSource = \"csj\", adType = 1) "
                        + "class A {}",
                "p.B", "package p; @com.xm.ark.processor.annotation.AutoAdLoader(adSource = \"csj\", adType = 2) "
                        + "class B {}",
                "p.C", "package p; @com.xm.ark.processor.annotation.AutoAdLoader(adSource = \"gdt\", adType = 1) "
                        + "class C {}"));
        List<String> notes = messages(Diagnostic.Kind.NOTE);
        // A note is expected for each distinct ad source, "csj" and "gdt".
        assertTrue(notes.toString(), notes.contains("csj") && notes.contains("gdt"));
        // the generated class's name is a hidden "": the Filer refuses it
        assertEquals(Arrays.asList("Illegal name "), messages(Diagnostic.Kind.ERROR));
    }

    @Test
    public void sceneLaunchStopsAtObjectWhileTheBaseClassNameIsHidden() throws Exception {
        // no base class matches the hidden "" name: the walk ends at Object, then the Filer refuses the hidden file name
        assertFalse(compile("p.Launch", "package p; @com.xm.ark.processor.annotation.SceneSdkDoLaunch "
                + "@com.xm.ark.processor.annotation.SceneSdkDoLaunch2 public class Launch {}"));
        assertEquals(Arrays.asList("Illegal name "), messages(Diagnostic.Kind.ERROR));
    }

    @Test
    public void nonClassTargetsAreReported() throws Exception {
        assertFalse(compile("p.I", "package p; @com.xm.ark.processor.annotation.AutoComponentAdLoader("
                + "adSource = \"csj\", adType = 1) interface I {}"));
        // An interface carrying AutoComponentAdLoader is reported by name.
        assertEquals(Arrays.asList("@AutoComponentAdLoader only applies to classes"), messages(Diagnostic.Kind.ERROR));
        // The refused target leaves no generated package directory under out.
        assertFalse(new File(out, "com/xm/ark/processor/generated").exists());

        assertFalse(compile("p.J", "package p; @com.xm.ark.processor.annotation.AutoAdLoader("
                + "adSource = \"csj\", adType = 1) interface J {}"));
        // the report's text is a hidden "", then the Filer refuses the hidden file name
        assertEquals(Arrays.asList("", "Illegal name "), messages(Diagnostic.Kind.ERROR));

        // reported (hidden "" text); with no launch class left nothing is generated
        assertFalse(compile("p.K", "package p; @com.xm.ark.processor.annotation.SceneSdkDoLaunch "
                + "@com.xm.ark.processor.annotation.SceneSdkDoLaunch2 interface K {}"));
        assertEquals(Arrays.asList(""), messages(Diagnostic.Kind.ERROR));
    }

    @Test
    public void aDuplicateAdTypeForOneSourceIsRefused() throws Exception {
        assertFalse(compile(
                "p.A", "package p; @com.xm.ark.processor.annotation.AutoComponentAdLoader(adSource = \"csj\", "
                        + "adType = 1) class A {}",
                "p.B", "package p; @com.xm.ark.processor.annotation.AutoComponentAdLoader(adSource = \"csj\", "
                        + "adType = 1) class B {}"));
        // The error names the pair and the class that claimed it first, p.A.
        assertEquals(Arrays.asList("@AutoComponentAdLoader(adSource = \"csj\", adType = 1) is already on p.A"),
                messages(Diagnostic.Kind.ERROR));

        // For AutoAdLoader the repeat is not a diagnostic. The processor throws, and javac's
        // call() wraps that exception in a RuntimeException whose cause the test checks.
        RuntimeException e = assertThrows(RuntimeException.class, () -> compile(
                "p.C", "package p; @com.xm.ark.processor.annotation.AutoAdLoader(adSource = \"csj\", adType = 1) "
                        + "class C {}",
                "p.D", "package p; @com.xm.ark.processor.annotation.AutoAdLoader(adSource = \"csj\", adType = 1) "
                        + "class D {}"));
        assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof IllegalArgumentException);
    }
}
