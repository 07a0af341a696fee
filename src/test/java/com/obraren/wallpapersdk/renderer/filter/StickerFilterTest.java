/*
 * Tests the floating icon handled by StickerFilter: its hit area, taps and drags. setUp reads the
 * icon bitmap's size and an 8 dp margin, from which each test computes where setDimensions put the
 * icon: inset by the margin from the right edge, with its top at 60% of the height. A quick tap
 * starts an activity in the app's own package, with extras that depend on WechatAccountStore's
 * user id. A drag moves the icon, keeps it a margin inside the screen, and starts nothing.
 */
package com.obraren.wallpapersdk.renderer.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.blankj.utilcode.util.Utils;
import com.obraren.wallpapersdk.R;
import com.xm.ark.utils.PxUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import unnamed.WechatAccountStore;

@RunWith(RobolectricTestRunner.class)
public class StickerFilterTest {

    /**
     * Screen size passed to setDimensions, from which every expected position is derived.
     */
    private static final int W = 720, H = 1280;
    private final Application app = RuntimeEnvironment.getApplication();
    private StickerFilter filter;
    private int iconW, iconH, margin;

    @Before
    public void setUp() {
        // The icon's pixel size depends on the test density, so positions are computed from it
        // rather than fixed.
        Bitmap icon = BitmapFactory.decodeResource(app.getResources(), R.mipmap.ic_float_ball);
        iconW = icon.getWidth();
        iconH = icon.getHeight();
        margin = PxUtils.dip2px(8);
        filter = new StickerFilter(app);
        filter.setDimensions(W, H, 0, 0);
    }

    @After
    public void tearDown() throws Exception {
        // Undoes the user id set by loggedInTapTakesTheLoggedInBranch before the next test.
        WechatAccountStore.setUserId("");
        // the login check reached utilcodex's Utils.getApp(), which keeps this test's app: let the next test find its own
        Field app = Utils.class.getDeclaredField("sApp");
        app.setAccessible(true);
        app.set(null, null);
    }

    private static MotionEvent event(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    private boolean inside(int x, int y) {
        // Each hit test uses a fresh ACTION_DOWN event at the point.
        return filter.isInsideIcon(event(MotionEvent.ACTION_DOWN, x, y));
    }

    @Test
    public void quickTapOnTheIconOpensTheAppForTheLoginState() {
        // With H 1280 the icon's top is at 0.6 × 1280 = 768, so the centre is at 768 + iconH / 2,
        // and horizontally at 720 - margin - iconW / 2.
        int x = W - margin - iconW / 2, y = (int) (0.6f * H) + iconH / 2; // where setDimensions put it
        assertTrue(inside(x, y));
        // One icon width to the left of the centre lies past the icon's left edge.
        assertFalse(inside(x - iconW, y));

        filter.onTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
        filter.onTouchEvent(event(MotionEvent.ACTION_UP, x, y));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(app.getPackageName(), opened.getComponent().getPackageName());
        assertTrue(opened.getExtras().get("") instanceof String); // the not-logged-in branch's extra

        // a second tap within a second opens nothing
        filter.onTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
        filter.onTouchEvent(event(MotionEvent.ACTION_UP, x, y));
        // getNextStartedActivity already took the first intent, so null means the second tap
        // started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void loggedInTapTakesTheLoggedInBranch() {
        WechatAccountStore.setUserId("u1");
        int x = W - margin - iconW / 2, y = (int) (0.6f * H) + iconH / 2;
        filter.onTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
        filter.onTouchEvent(event(MotionEvent.ACTION_UP, x, y));
        // The logged-in branch carries an int extra of 1, where the logged-out branch carries a
        // String.
        assertEquals(1, shadowOf(app).getNextStartedActivity().getIntExtra("", 0));
    }

    @Test
    public void dragMovesTheIconWithinTheScreenAndOpensNothing() {
        int x = W - margin - iconW / 2, y = (int) (0.6f * H) + iconH / 2;
        filter.onTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
        for (int i = 1; i <= 5; i++) { // a finger moves in small steps: each event lands on the icon
            filter.onTouchEvent(event(MotionEvent.ACTION_MOVE, x - 20 * i, y + 10 * i));
        }
        // Five moves of (-20, +10) shift the icon by (-100, +50), so that point is now inside and
        // the old centre is not.
        assertTrue(inside(x - 100, y + 50));
        assertFalse(inside(x, y));

        // dragged on to the left, then down, in small steps: held a margin inside the screen
        for (int i = 1; i <= 40; i++) {
            // Forty more 20 px steps left would carry the icon 800 px past its spot, more than the
            // 720 px width, so its left edge stops at margin.
            filter.onTouchEvent(event(MotionEvent.ACTION_MOVE, x - 100 - 20 * i, y + 50));
        }
        // After the clamp the left edge is at margin and the top at 768 + 50, so a DOWN at this
        // centre starts a second drag.
        int cx = margin + iconW / 2, cy = (int) (0.6f * H) + 50 + iconH / 2;
        filter.onTouchEvent(event(MotionEvent.ACTION_DOWN, cx, cy));
        // Forty 20 px steps down push the icon past the bottom, where it stops with its bottom
        // edge one margin above H.
        for (int i = 1; i <= 40; i++) {
            filter.onTouchEvent(event(MotionEvent.ACTION_MOVE, cx, cy + 20 * i));
        }
        // The top-left corner now sits at (margin, H - margin - iconH); a point one pixel left of
        // it, or one below the bottom edge at H - margin, misses.
        assertTrue(inside(margin, H - margin - iconH));
        assertFalse(inside(margin - 1, H - margin - iconH));
        assertFalse(inside(margin, H - margin + 1));

        // Lifting the finger on the icon after a drag starts nothing.
        filter.onTouchEvent(event(MotionEvent.ACTION_UP, margin + 1, H - margin - iconH + 1));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aFastDragThatLeavesTheIconStillMovesItAndLiftingOutsideEndsIt() {
        int x = W - margin - iconW / 2, y = (int) (0.6f * H) + iconH / 2;
        // Expected corner after the move: the centre shifts by (-3 iconW, +2 iconH), so left = W -
        // margin - iconW - 3 iconW and top = 768 + 2 iconH.
        int left = W - margin - 4 * iconW, top = (int) (0.6f * H) + 2 * iconH;
        filter.onTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
        filter.onTouchEvent(event(MotionEvent.ACTION_MOVE, x - 3 * iconW, y + 2 * iconH)); // lands off the icon
        assertTrue(inside(left, top));
        assertFalse(inside(left - 1, top));

        // The lift lands at (0, 0), far from the icon, and still ends the drag.
        filter.onTouchEvent(event(MotionEvent.ACTION_UP, 0, 0));
        // the finger is up: a later move over the icon drags nothing
        filter.onTouchEvent(event(MotionEvent.ACTION_MOVE, left + iconW - 2, top + iconH - 2));
        // The icon stayed at (left, top), so the move after UP shifted nothing, and no activity
        // was started.
        assertTrue(inside(left, top));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
