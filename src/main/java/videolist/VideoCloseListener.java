/*
 * Click handler for the close button that finishes its Videowise activity, closing the folder
 * videos screen; it keeps no other state.
 */
package videolist;

import android.view.View;

import com.calrodor.blureditor.gallery.Videowise;

/** The folder videos screen's close button. */
public final class VideoCloseListener implements View.OnClickListener {
    public final Videowise activity;

    public VideoCloseListener(Videowise activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
