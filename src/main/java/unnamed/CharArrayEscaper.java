package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Preconditions;
import com.google.common.escape.UnicodeEscaper;

import java.util.Map;

/**
 * An escaper that converts characters using a {@code char[][]} to look up
 * replacement values. Characters inside the safe range need no escaping;
 * characters outside it are handed to {@link #lookupEscape(int)}.
 */
@Beta
@GwtCompatible
public abstract class CharArrayEscaper extends UnicodeEscaper {

    /**
     * The array of replacement characters, {@code null} where no replacement
     * is needed.
     */
    private final char[][] escapeTable;

    /**
     * The length of {@link #escapeTable}.
     */
    private final int tableLength;

    /**
     * The lowest character that is not escaped unless it has a replacement.
     */
    private final char safeMinChar;

    /**
     * The highest character that is not escaped unless it has a replacement.
     */
    private final char safeMaxChar;

    /**
     * The int form of the lower safe bound.
     */
    private final int safeMin;

    /**
     * The int form of the upper safe bound.
     */
    private final int safeMax;

    /**
     * Constructs a new {@link CharArrayEscaper} with the specified replacement
     * mappings.
     *
     * @param replacements
     *            a map of characters to their escaped representations, used to
     *            build the replacement table.
     */
    protected CharArrayEscaper(Map<Character, String> replacements, int safeMin, int safeMax, String unsafeReplacement) {
        this(EscapeTableBuilder.fromMap(replacements), safeMin, safeMax, unsafeReplacement);
    }

    /**
     * Returns the string unchanged if no character needs escaping, otherwise
     * escapes it from the first such character on.
     *
     * @param s
     *            the string to escape
     * @return the escaped string
     */
    @Override
    public final String escape(String s) {
        Preconditions.checkNotNull(s);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c < escapeTable.length && escapeTable[c] != null) || c > safeMaxChar || c < safeMinChar) {
                return escapeSlow(s, i);
            }
        }
        return s;
    }

    @Override
    protected final char[] escape(int ichar) {
        if (ichar < tableLength) {
            final char[] escaped = escapeTable[ichar];
            if (escaped != null) {
                return escaped;
            }
        }
        if (ichar >= safeMin && ichar <= safeMax) {
            // Characters in the safe range need no escaping.
            return null;
        }
        return lookupEscape(ichar);
    }

    /**
     * Scans a sub-sequence of characters from a given {@link CharSequence},
     * returning the index of the next character that requires escaping.
     *
     * @param csq
     *            any sequence of characters.
     * @param start
     *            the index of the first character to be scanned.
     * @param end
     *            the index immediately after the last character to be scanned.
     */
    @Override
    protected final int nextEscapeIndex(CharSequence csq, int start, int end) {
        for (; start < end; start++) {
            char c = csq.charAt(start);
            if ((c < escapeTable.length && escapeTable[c] != null) || c > safeMaxChar || c < safeMinChar) {
                break;
            }
        }
        return start;
    }

    /**
     * Escapes the character with the given index.
     *
     * @param c
     *            the character to escape
     * @return the replacement characters
     */
    protected abstract char[] lookupEscape(int c);

    protected CharArrayEscaper(EscapeTableBuilder escapeTableBuilder, int safeMin, int safeMax, String unsafeReplacement) {
        Preconditions.checkNotNull(escapeTableBuilder);
        this.escapeTable = escapeTableBuilder.getEscapeTable();
        this.tableLength = escapeTable.length;
        // Reversed safe bounds disable the safe range.
        if (safeMax < safeMin) {
            safeMax = -1;
            safeMin = Integer.MAX_VALUE;
        }
        this.safeMin = safeMin;
        this.safeMax = safeMax;
        // Surrogates are never safe, so the char bounds stop below the
        // surrogate range.
        if (safeMin >= Character.MIN_HIGH_SURROGATE) {
            // Nothing is safe, skip all other tests.
            this.safeMaxChar = Character.MIN_VALUE;
            this.safeMinChar = Character.MAX_VALUE;
        } else {
            this.safeMinChar = (char) safeMin;
            this.safeMaxChar = (char) Math.min(safeMax, Character.MIN_SURROGATE - 1);
        }
    }
}
