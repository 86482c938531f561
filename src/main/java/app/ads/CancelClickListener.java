package app.ads;

import android.view.View;

import dialogs.NiceDialogHolder;

public final class CancelClickListener implements View.OnClickListener {
    public final NiceDialogHolder dialog;
    public CancelClickListener(NiceDialogHolder dialog) {
        this.dialog = dialog;
    }

    /**
     * Every click calls dismissDialog with both flags false, the same as the other dialog
     * listeners.
     */
    @Override
    public void onClick(View v) {
        dialog.dismissDialog(false, false);
    }
}
