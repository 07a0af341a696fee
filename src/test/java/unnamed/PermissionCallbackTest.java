/*
 * Checks that PermissionCallback can serve as PermissionX's explain-reason callback. A camera
 * request is denied through Robolectric, and the callback must receive a non-null ExplainScope and
 * the denied permission exactly once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionCallbackTest {

    @Test
    public void deniedPermissionReachesTheCallbackWithItsScope() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // the user may still be asked again: PermissionX explains the reason first
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        List<ExplainScope> scopes = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Records what it receives, so the assertions can run after the looper has delivered the
        // result.
        PermissionCallback callback = (scope, deniedList) -> {
            scopes.add(scope);
            denied.addAll(deniedList);
        };
        PermissionX.init(activity).permissions(Manifest.permission.CAMERA)
                .onExplainRequestReason(callback::onResult)
                .request((allGranted, grantedList, deniedList) -> { });
        // PermissionX issues the request from a fragment it adds, so the looper must idle before
        // any request is recorded on the activity.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The denial reuses the recorded request code and permissions so that it answers that
        // request. The rationale flag set above makes PermissionX treat the denial as one to
        // explain.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, scopes.size());
        assertNotNull(scopes.get(0));
        assertEquals(Collections.singletonList(Manifest.permission.CAMERA), denied);
    }
}
