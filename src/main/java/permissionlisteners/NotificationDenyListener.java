/*
 * Click handler for the decline button: it requests nothing and calls the activity's own denial
 * callback directly.
 */
package permissionlisteners;

import android.view.View;

import com.calrodor.blureditor.initialization.NotificationPermission;

import java.util.Arrays;

/** Declining notifications is handled as a denial of the request. */
public class NotificationDenyListener implements View.OnClickListener {
    public final NotificationPermission activity;

    public NotificationDenyListener(NotificationPermission activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Arrays.asList wraps the POST_PERMISSIONS array as the List the callback takes, under the
        // code NotificationAllowListener requests with.
        activity.onPermissionsDenied(7, Arrays.asList(NotificationPermission.POST_PERMISSIONS));
    }
}
