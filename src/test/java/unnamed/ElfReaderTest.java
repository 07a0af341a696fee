/*
 * Compares ElfReader's list of needed libraries against readelf output for shared libraries
 * shipped in the running JDK's lib directory. The test therefore needs a Linux JDK containing
 * libzip.so and libjava.so, and readelf on the PATH. readelfNeeded runs the tool, keeps the
 * bracketed name from each NEEDED line in order, and fails if readelf exits nonzero. The second
 * test checks that a shell script is refused by readHeader, and that a missing file is refused by
 * the constructor itself, both with IllegalArgumentException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class ElfReaderTest {

    /** ElfReader lists the same DT_NEEDED names as `readelf -d`, for shared libraries of this JDK. */
    @Test
    public void listsNeededLibrariesLikeReadelf() throws Exception {
        File lib = new File(System.getProperty("java.home"), "lib");
        for (String name : new String[]{"libzip.so", "libjava.so"}) {
            File so = new File(lib, name);
            List<String> expected = readelfNeeded(so);
            // A non-empty expectation guards against a readelf that printed nothing, which an
            // empty result from ElfReader would otherwise match.
            assertFalse(name, expected.isEmpty());
            try (ElfReader reader = new ElfReader(so)) {
                // The lists must match in order, not just as sets.
                assertEquals(name, expected, reader.getNeededLibraries());
            }
        }
    }

    @Test
    public void refusesAFileThatIsNotElf() throws Exception {
        File notElf = File.createTempFile("not-elf", ".so");
        notElf.deleteOnExit();
        Files.write(notElf.toPath(), "#!/bin/sh\nexit 0\n".getBytes(StandardCharsets.US_ASCII));
        try (ElfReader reader = new ElfReader(notElf)) {
            assertThrows(IllegalArgumentException.class, reader::readHeader);
        }
        assertThrows(IllegalArgumentException.class, () -> new ElfReader(new File(notElf.getPath() + ".missing")));
    }

    private static List<String> readelfNeeded(File so) throws Exception {
        // Merging stderr into stdout keeps the process from stalling on a full error pipe and puts
        // any error text where the loop reads.
        Process p = new ProcessBuilder("readelf", "-d", so.getPath()).redirectErrorStream(true).start();
        List<String> names = new ArrayList<>();
        // Matches lines such as "(NEEDED) Shared library: [libc.so.6]" and captures the name
        // between the brackets.
        Pattern needed = Pattern.compile("\\(NEEDED\\)\\s+Shared library: \\[(.+)]");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = needed.matcher(line);
                if (m.find()) {
                    names.add(m.group(1));
                }
            }
        }
        // waitFor runs after the output is fully read, so the process cannot block on an unread
        // pipe.
        assertEquals(0, p.waitFor());
        return names;
    }
}
