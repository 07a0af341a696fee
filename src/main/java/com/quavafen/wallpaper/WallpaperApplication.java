/*
 * Forwards the two earliest app callbacks to AppInitializer: the base context as soon as it is
 * attached, then the application itself in onCreate.
 */
package com.quavafen.wallpaper;

import android.app.Application;
import android.content.Context;

import unnamed.AppInitializer;

/**
 * The app: hands its start to AppInitializer.
 */
public class WallpaperApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate and before any content provider starts, so AppInitializer gets the
        // context first.
        AppInitializer.attachContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.initApplication(this);
    }
}
