/*
 * Keeps three on/off dialog choices in one private SharedPreferences file, read and written
 * through static methods that take a Context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The choices the ad-ask dialog offers: wallpaper sound, charging sound, household wallpaper.
 */
public class DialogSettings {

    private static final String PREFS_NAME = "dialog_settings";
    /**
     * ExtraSettings uses the same key name in a different file, so the two wallpaper-voice values
     * are stored separately.
     */
    private static final String KEY_WALLPAPER_VOICE = "wallpaper_voice";
    private static final String KEY_CHARGE_VOICE = "charge_voice";
    private static final String KEY_HOUSEHOLD = "household";

    /**
     * Goes through the application context, so an Activity passed in is not retained, and every
     * method works on the same file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getWallpaperVoice(Context context) {
        // Wallpaper sound and charging sound default to on until a value is first written.
        return prefs(context).getBoolean(KEY_WALLPAPER_VOICE, true);
    }

    public static void setWallpaperVoice(boolean on, Context context) {
        // apply() updates the in-memory value at once, so the next get sees it, and writes the
        // file to disk in the background.
        prefs(context).edit().putBoolean(KEY_WALLPAPER_VOICE, on).apply();
    }

    public static boolean getChargeVoice(Context context) {
        return prefs(context).getBoolean(KEY_CHARGE_VOICE, true);
    }

    public static void setChargeVoice(boolean on, Context context) {
        prefs(context).edit().putBoolean(KEY_CHARGE_VOICE, on).apply();
    }

    public static boolean getHousehold(Context context) {
        // Unlike the two sound flags, household wallpaper defaults to off.
        return prefs(context).getBoolean(KEY_HOUSEHOLD, false);
    }

    public static void setHousehold(boolean on, Context context) {
        prefs(context).edit().putBoolean(KEY_HOUSEHOLD, on).apply();
    }
}
