/*
 * Callback that receives a request's ExplainScope and its list of denied permissions.
 */
package unnamed;

import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

public interface PermissionCallback {
    void onResult(ExplainScope scope, List<String> deniedList);
}
