/*
 * Click handler for the allow button: on each click it asks PermissionHelper to request the
 * notification permissions for the NotificationPermission activity it holds.
 */
package permissionlisteners;

import android.view.View;

import com.calrodor.blureditor.initialization.NotificationPermission;

import permissionhelper.PermissionHelper;

/** Asks for the notification permission under request code 7. */
public class NotificationAllowListener implements View.OnClickListener {
    public final NotificationPermission activity;

    public NotificationAllowListener(NotificationPermission activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Code 7 is the same code that NotificationDenyListener passes to onPermissionsDenied.
        PermissionHelper.getInstance(activity).requestPermissions(7, NotificationPermission.POST_PERMISSIONS);
    }
}
