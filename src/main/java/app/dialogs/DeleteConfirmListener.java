/*
 * When the delete dialog is confirmed, closes it and shows a progress dialog that cannot be
 * cancelled. The progress dialog is stored on the activity's loadingDialog field, and then
 * MultiplexedRunnable task 18 runs with a MediaDeleteAction for the URI.
 */
package app.dialogs;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;

import androidx.activity.MultiplexedRunnable;

import com.calrodor.blureditor.R;
import com.calrodor.blureditor.evsalix.ui.PreviewActivity;

import preview.MediaDeleteAction;

/** OK of the preview's delete dialog: shows a loading dialog and deletes the video in the background. */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final PreviewActivity activity;
    public final Uri uri;

    public DeleteConfirmListener(PreviewActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ProgressDialog loading = new ProgressDialog(activity);
        loading.setMessage(activity.getString(R.string.preview_deleting));
        // Not cancelable, so back presses and outside taps leave it open; the only reference kept
        // is the one put on the activity.
        loading.setCancelable(false);
        loading.show();
        activity.loadingDialog = loading;
        // run() is called directly on the click's thread rather than being posted to another
        // thread.
        new MultiplexedRunnable(18, new MediaDeleteAction(activity, uri)).run();
    }
}
