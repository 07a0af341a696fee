package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.escape.UnicodeEscaper;

/**
 * Guava's UnicodeEscaper under the names CharArrayEscaper uses: a subclass says how one code
 * point escapes ({@link #getEscapedChars}) and hands the rest of a string to {@link #escapeFrom}.
 */
@Beta
@GwtCompatible
public abstract class BaseCharEscaper extends UnicodeEscaper {

    /**
     * The replacement for code point {@code cp}, or null if it needs no escaping.
     */
    protected abstract char[] getEscapedChars(int cp);

    @Override
    protected final char[] escape(int cp) {
        return getEscapedChars(cp);
    }

    /**
     * Escapes {@code s} from {@code index}, the first character that needs it.
     */
    protected final String escapeFrom(String s, int index) {
        return escapeSlow(s, index);
    }
}
