/*
 * A click listener that finishes the activity it was given, returning the user to the screen
 * beneath it.
 */
package helpers;

import android.app.Activity;
import android.view.View;

/** Closes the screen it belongs to. */
public class CloseClickListener implements View.OnClickListener {
    public final Activity activity;

    public CloseClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
