/*
 * Builds the table once in fromMap and hands the same array out package-privately through
 * getEscapeTable.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.Collections;
import java.util.Map;

/**
 * Turns a map of characters to replacement strings into the lookup table CharArrayEscaper uses:
 * index = character, entry = its replacement, null where it has none.
 */
public final class EscapeTableBuilder {

    private final char[][] escapeTable;

    private EscapeTableBuilder(char[][] escapeTable) {
        this.escapeTable = escapeTable;
    }

    public static EscapeTableBuilder fromMap(Map<Character, String> replacements) {
        Preconditions.checkNotNull(replacements);
        // An empty map gives a zero-length table, so every character falls outside it.
        if (replacements.isEmpty()) {
            return new EscapeTableBuilder(new char[0][]);
        }
        // The length is the largest key plus one; for example, keys 'a' (97) and 'c' (99) give
        // length 100, with entries 97 and 99 filled and the rest left null.
        char[][] table = new char[Collections.max(replacements.keySet()) + 1][];
        for (Map.Entry<Character, String> entry : replacements.entrySet()) {
            // A null replacement string throws NullPointerException here; a null key would already
            // have thrown in Collections.max.
            table[entry.getKey()] = entry.getValue().toCharArray();
        }
        return new EscapeTableBuilder(table);
    }

    char[][] getEscapeTable() {
        // Returns the internal array itself, so changes made by a caller show in later lookups.
        return escapeTable;
    }
}
