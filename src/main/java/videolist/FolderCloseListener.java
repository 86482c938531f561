/*
 * Click handler for the close button that finishes its FolderList activity, closing the folder
 * list screen; it keeps no other state.
 */
package videolist;

import android.view.View;

import com.calrodor.blureditor.gallery.FolderList;

/** The folder list's close button. */
public final class FolderCloseListener implements View.OnClickListener {
    public final FolderList activity;

    public FolderCloseListener(FolderList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
