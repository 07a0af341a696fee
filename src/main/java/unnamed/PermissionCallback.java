package unnamed;

import com.permissionx.guolindev.request.OOO0O0;

import java.util.List;

public interface PermissionCallback {
    void onResult(OOO0O0 scope, List<String> deniedList);
}
