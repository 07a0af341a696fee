/*
 * Puts the home fragment into fl_main of activity_main. The screen is registered under
 * RouteConstants.MAIN_ACTIVITY for ARouter navigation.
 */
package com.quavafen.wallpaper

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.wallpaper.home.FakeStaticFragment
import unnamed.RouteConstants

/**
 * The launcher: shows the home (FakeStaticFragment).
 */
@Route(path = RouteConstants.MAIN_ACTIVITY)
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // After recreation the FragmentManager restores the fragment itself, and adding it again
        // would stack a second copy; commitNow makes the fragment present before onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_main, FakeStaticFragment())
                .commitNow()
        }
    }
}
