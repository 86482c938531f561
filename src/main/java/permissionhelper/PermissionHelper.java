package permissionhelper;

import android.app.Activity;

/** Asks for permissions on behalf of an activity and tells whether a rationale should be shown. */
public class PermissionHelper {
    public final Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public static PermissionHelper getInstance(Activity activity) {
        return new PermissionHelper(activity);
    }

    /** False once the user has denied a permission for good ("don't ask again"). */
    public boolean shouldShowRationale(String permission) {
        // Also false before the first request, so on its own it cannot tell never-asked from
        // denied for good.
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public void requestPermissions(int requestCode, String... permissions) {
        // Needs API 23; the result arrives in the activity's onRequestPermissionsResult under
        // requestCode.
        activity.requestPermissions(permissions, requestCode);
    }
}
