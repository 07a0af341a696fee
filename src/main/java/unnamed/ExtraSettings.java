/*
 * Writes the wallpaper-sound flag into a preferences file of its own, separate from
 * DialogSettings' file even though the key name is the same.
 */
package unnamed;

import android.content.Context;

/**
 * Settings the live wallpaper reads beside the dialog's own: whether the wallpaper plays its sound.
 */
public class ExtraSettings {

    private static final String PREFS_NAME = "wallpaper_extra_settings";
    private static final String KEY_WALLPAPER_VOICE = "wallpaper_voice";

    public static void setWallpaperVoice(boolean on, Context context) {
        // Uses the application context; apply() updates memory at once and writes to disk in the
        // background.
        context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean(KEY_WALLPAPER_VOICE, on).apply();
    }
}
