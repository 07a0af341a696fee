/*
 * When the given view is a CoordinatorLayout, turns off the state object supplied by the provider
 * and registers an offset listener on each AppBarLayout child. Those listeners report to the
 * caller's listener whether the bar is fully expanded or fully collapsed as it scrolls.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class CoordinatorAppBarHelper {


    /**
     * 添加appbar滚动控制
     */
    private static void attachOffsetListeners(ViewGroup coordinator, ScrollStateListener onToolbarControlListener) {
        // Walks the children from last to first; each AppBarLayout found gets its own listener, so
        // several bars produce several callback streams into the same listener.
        for (int i = coordinator.getChildCount() - 1; i >= 0; i--) {
            View child = coordinator.getChildAt(i);
            if (child instanceof AppBarLayout) {
                AppBarLayout appBar = (AppBarLayout) child;
                appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        // The first flag is true at offset 0, when the bar is fully expanded. The
                        // second is true once the offset reaches the negative total scroll range:
                        // with range 200 and offset -200, the sum is 0 <= 0.
                        onToolbarControlListener.onScrollStateChanged(verticalOffset >= 0, verticalOffset + appBarLayout.getTotalScrollRange() <= 0);
                    }
                });
            }
        }
    }

    public static void applyAppBarScroll(View container, LayoutStateProvider layoutStateProvider, ScrollStateListener listener) {
        // Any Throwable from disabling the state or registering listeners is swallowed, so the
        // caller never sees an error either way.
        try {
            if (container instanceof CoordinatorLayout) {
                layoutStateProvider.getLayoutState().setEnabled(false);
                CoordinatorAppBarHelper.attachOffsetListeners((ViewGroup) container, listener);
            }
        } catch (Throwable e) {
        }
    }
}
