/*
 * Tests PermissionHelperActivity.requestPermissions under Robolectric. A permission that is
 * already granted is answered at once. A finishing activity is answered with a denial and nothing
 * is asked. A request the user has not answered yet starts the system request and then, after a
 * delay, the guide activity, which the permission result later finishes. The callback turns each
 * answer into one string in answers, so a test can check both how many answers came and what they
 * said. PermissionHelperActivity.currentActivity is static, so tearDown clears it after every
 * test.
 */
package com.quavafen.wallpaper.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.obraren.tool.utils.permission.PermissionGuideActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperActivityTest {

    /**
     * Each callback call appends "allGranted granted denied", with the lists in their toString
     * form, for example "true [android.permission.CAMERA] []".
     */
    private final List<String> answers = new ArrayList<>();
    private final PermissionGuideActivity.PermissionCallback callback =
            (allGranted, grantedList, deniedList) -> answers.add(allGranted + " " + grantedList + " " + deniedList);

    @After
    public void tearDown() {
        // The field is static and would otherwise carry one test's activity into the next.
        PermissionHelperActivity.currentActivity = null;
    }

    /**
     * Moves the main looper's clock forward by millis and runs every post that falls due in that
     * time, which is how the tests step past the guide's delay.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void grantedPermissionAnswersAtOnceWithoutTheGuide() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionHelperActivity.requestPermissions(activity, "Camera", callback, Manifest.permission.CAMERA);
        // Runs the posted work so the callback is invoked before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("true [" + Manifest.permission.CAMERA + "] []"), answers);
        // 300 ms is past the guide's delay, so finding no started activity shows that neither the
        // system request nor the guide was started.
        idleFor(300);
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.finish(); // a closing page is answered "not granted" without asking
        PermissionHelperActivity.requestPermissions(activity, "Camera", callback, Manifest.permission.CAMERA);
        // The request is answered synchronously, with no idle, and becomes the second entry in
        // answers.
        assertEquals("false [] [" + Manifest.permission.CAMERA + "]", answers.get(1));
    }

    @Test
    public void unansweredRequestShowsTheGuideAndTheAnswerClosesIt() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PermissionHelperActivity.requestPermissions(activity, "Camera", callback, Manifest.permission.CAMERA);
        idleFor(100); // the system dialog is up; the guide waits 200 ms for an answer
        // The first intent started is the system permission request, and popping it leaves the
        // guide as the next one.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // 100 + 150 = 250 ms, which is past the 200 ms wait, so the guide has now been started.
        idleFor(150);
        Intent guideIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionHelperActivity.class.getName(), guideIntent.getComponent().getClassName());
        // Builds the guide from the very intent that was started, so the label passed to
        // requestPermissions must travel inside that intent.
        PermissionHelperActivity guide = Robolectric.buildActivity(PermissionHelperActivity.class, guideIntent).setup().get();
        assertEquals("Camera", ((TextView) guide.findViewById(com.tools.base.R.id.tv_permission_guide_title)).getText().toString());
        // No answer is delivered while the system request is still open.
        assertTrue(answers.isEmpty());

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Sends the result back to the requesting activity the way the system would, which both
        // answers the callback and closes the guide.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(guide.isFinishing());
        assertEquals(Collections.singletonList("true [" + Manifest.permission.CAMERA + "] []"), answers);
    }
}
