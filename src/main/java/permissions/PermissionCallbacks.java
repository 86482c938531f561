package permissions;

import java.util.ArrayList;
import java.util.List;

/** Receives the outcome of a permission request, split into granted and denied permissions. */
public interface PermissionCallbacks {
    void onPermissionsGranted(int requestCode, ArrayList perms);

    /**
     * A request is split: granted permissions go to the first method and the rest come here.
     */
    void onPermissionsDenied(int requestCode, List perms);
}
