/*
 * Tests CoordinatorAppBarHelper.applyAppBarScroll, which finds an AppBarLayout inside a
 * CoordinatorLayout, disables the refresh layout supplied by the lambda, and reports (atTop,
 * collapsed) as the bar moves. The first test builds a coordinator holding an app bar with one
 * 200-pixel scrollable header, and layout passes let the bar's offset settle so the latest
 * reported state can be checked. A container of any other type leaves the refresh layout enabled.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoordinatorAppBarHelperTest {

    /**
     * A fixed 400×800 measure and layout computes the offsets without attaching the views to a
     * window.
     */
    private static void layout(View root) {
        root.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        root.layout(0, 0, 400, 800);
    }

    @Test
    public void appBarInCoordinatorReportsExpandedAndCollapsed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Material widgets require an AppCompat-based theme, so the app's theme is set before the
        // views are created.
        activity.setTheme(com.quavafen.wallpaper.R.style.AppTheme);
        CoordinatorLayout coordinator = new CoordinatorLayout(activity);
        AppBarLayout appBar = new AppBarLayout(activity);
        View header = new View(activity);
        AppBarLayout.LayoutParams headerParams = new AppBarLayout.LayoutParams(400, 200);
        // The SCROLL flag lets the header scroll away, which is what allows the bar to collapse.
        headerParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        appBar.addView(header, headerParams);
        CoordinatorLayout.LayoutParams barParams = new CoordinatorLayout.LayoutParams(400, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        barParams.setBehavior(new AppBarLayout.Behavior());
        coordinator.addView(appBar, barParams);
        SmartRefreshLayout refresh = new SmartRefreshLayout(activity);

        List<String> states = new ArrayList<>();
        CoordinatorAppBarHelper.applyAppBarScroll(coordinator, () -> refresh,
                (atTop, collapsed) -> states.add(atTop + "/" + collapsed));
        // The refresh layout is disabled as soon as the helper attaches, before any layout pass.
        assertFalse(refresh.isEnabled());

        layout(coordinator);
        // Fully expanded: at the top and not collapsed.
        assertEquals("true/false", states.get(states.size() - 1));
        // Passing false for animate collapses at once, so the next layout pass reports the new
        // offset.
        appBar.setExpanded(false, false);
        layout(coordinator);
        assertEquals("false/true", states.get(states.size() - 1));
    }

    @Test
    public void otherContainersAreLeftAlone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmartRefreshLayout refresh = new SmartRefreshLayout(activity);
        CoordinatorAppBarHelper.applyAppBarScroll(new FrameLayout(activity), () -> refresh, (atTop, collapsed) -> { });
        assertTrue(refresh.isEnabled());
    }
}
