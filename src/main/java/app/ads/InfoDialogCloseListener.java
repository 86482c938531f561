package app.ads;

import android.view.View;

import dialogs.NiceDialogHolder;

public final class InfoDialogCloseListener implements View.OnClickListener  {
    public final NiceDialogHolder owner;

    public InfoDialogCloseListener(NiceDialogHolder owner) {
        this.owner = owner;
    }


    /**
     * Every click calls dismissDialog with both flags false, the same as the other dialog
     * listeners.
     */
    @Override
    public void onClick(View view) {
        owner.dismissDialog(false, false);
    }
}
