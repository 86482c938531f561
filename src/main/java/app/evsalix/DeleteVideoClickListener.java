/*
 * Handles a tap on a video's delete control in the preview: it logs the URI and path, and, unless
 * ClickGuard.isFastClick() returns true, stores this item's position on the PreviewActivity and
 * opens a confirm dialog. Its OK button gets a DeleteConfirmListener for the URI, and Cancel gets
 * a DialogCancelListener.
 */
package app.evsalix;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.calrodor.blureditor.R;
import com.calrodor.blureditor.evsalix.ui.PreviewActivity;

import app.dialogs.DeleteConfirmListener;
import app.dialogs.DialogCancelListener;
import clicks.ClickGuard;

public final class DeleteVideoClickListener implements View.OnClickListener {

    public final PreviewPhotosAdapter owner;

    public final Uri uri;
    public final String path;
    public final int position;

    public DeleteVideoClickListener(PreviewPhotosAdapter owner, Uri uri, String path, int position) {
        this.owner = owner;
        this.uri = uri;
        this.path = path;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Log.e("==Video Path", "==" + uri);

        Log.e("==Video Path", "==" + path);
        PreviewActivity previewActivity = owner.listener;
        previewActivity.getClass();
        Log.e("Video Delted  Here ", "" + uri);
        if (!ClickGuard.isFastClick()) {
            // Written before the dialog opens, so deletePosition already names this item while the
            // dialog is up.
            previewActivity.deletePosition = position;
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.listener, R.style.AppDialogTheme);
            builder.setMessage("Do you want to delete this video permanently ?");
            builder.setPositiveButton("OK", new DeleteConfirmListener(owner.listener, uri));
            builder.setNegativeButton("Cancel", new DialogCancelListener(0, owner.listener));
            Dialog create = builder.create();
            // Back presses and taps outside do not close the dialog; the user has to pick a
            // button.
            create.setCancelable(false);
            create.show();
        }
    }
}
