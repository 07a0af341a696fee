/*
 * Reads the language of the resources' current configuration, so a per-context locale override is
 * reflected.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

/**
 * The language the app's resources are shown in.
 */
public final class LanguageHelper {

    private LanguageHelper() {
    }

    /** The language code (e.g. "zh", "en") of the context's current configuration. */
    public static String getLanguage(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // From API 24 the configuration holds a list of locales and the first is the one in use;
        // older versions expose only the single locale field.
        Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? configuration.getLocales().get(0) : configuration.locale;
        // Locale.getLanguage returns a lowercase code, or an empty string when the locale has no
        // language.
        return locale.getLanguage();
    }
}
