/*
 * Click handler that finishes the activity it was given, so declining the media access prompt
 * leaves the screen rather than continuing.
 */
package permissionlisteners;

import android.app.Activity;
import android.view.View;

/** Declining media access closes the screen. */
public class DenyListener implements View.OnClickListener {
    public final Activity activity;

    public DenyListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
