/*
 * A click listener that closes its dialog with a plain dismiss; the false flag means the close
 * does not allow state loss.
 */
package helpers;

import android.view.View;

import dialogs.NiceDialogHolder;

/** Closes the dialog it belongs to. */
public final class DismissClickListener implements View.OnClickListener {
    public final NiceDialogHolder dialog;

    public DismissClickListener(NiceDialogHolder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissDialog(false, false);
    }
}
