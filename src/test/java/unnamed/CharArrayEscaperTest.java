/*
 * Checks CharArrayEscaper through a subclass whose lookupEscape writes a numeric entity for any
 * code point outside the safe range, while table entries take priority over that rule. Example: é
 * is 233, above '~' at 126, so it becomes &#233;, and a surrogate pair is escaped as a single code
 * point, 128512. Input that needs no escaping comes back as the same String instance.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class CharArrayEscaperTest {

    /** Escapes what the table names as given, what lies outside the safe range by lookupEscape. */
    private static CharArrayEscaper htmlish(int safeMin, int safeMax) {
        Map<Character, String> table = new HashMap<>();
        table.put('<', "&lt;");
        table.put('&', "&amp;");
        return new CharArrayEscaper(table, safeMin, safeMax, null) {
            @Override
            protected char[] lookupEscape(int c) {
                return ("&#" + c + ";").toCharArray();
            }
        };
    }

    @Test
    public void escapesTableAndUnsafeCharacters() {
        CharArrayEscaper escaper = htmlish(' ', '~');
        assertEquals("a &lt;b> &amp; caf&#233; &#128512;", escaper.escape("a <b> & caf\u00e9 \uD83D\uDE00"));
        String plain = "nothing to do";
        assertSame(plain, escaper.escape(plain));
    }

    @Test
    public void reversedSafeBoundsMakeEveryCharacterUnsafe() {
        // With the minimum above the maximum no character is safe, so 'a' becomes &#97; while '<'
        // still uses its table entry.
        assertEquals("&#97;&lt;", htmlish('~', ' ').escape("a<"));
    }
}
