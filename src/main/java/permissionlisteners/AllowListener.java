/*
 * A click listener that asks, through a PermissionHelper, for all of BlurPermission.PERMISSIONS
 * under request code 6, which the activity's permission result then carries.
 */
package permissionlisteners;

import android.view.View;

import com.calrodor.blureditor.initialization.BlurPermission;

import permissionhelper.PermissionHelper;

/** Asks for the media permissions under request code 6. */
public class AllowListener implements View.OnClickListener {
    public final BlurPermission activity;

    public AllowListener(BlurPermission activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PermissionHelper.getInstance(activity).requestPermissions(6, BlurPermission.PERMISSIONS);
    }
}
