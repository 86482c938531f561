/*
 * Closes the NiceDialogHolder given at construction whenever the view it is attached to is
 * clicked, and the dialog reference is fixed for the listener's life.
 */
package app.ads;

import android.view.View;

import dialogs.NiceDialogHolder;

public final class CancelDialogListener implements View.OnClickListener  {
    public final NiceDialogHolder dialog;

    public CancelDialogListener(NiceDialogHolder dialog) {
        this.dialog = dialog;
    }

    /**
     * Every click calls dismissDialog with both flags false.
     */
    @Override
    public void onClick(View view) {
        dialog.dismissDialog(false, false);
    }
}
