package app.ads;

import android.view.View;

import dialogs.NiceDialogHolder;

public final class CancelDialogListener implements View.OnClickListener  {
    public final NiceDialogHolder f;

    public CancelDialogListener(NiceDialogHolder f) {
        this.f = f;
    }

    /**
     * Every click calls dismissDialog with both flags false.
     */
    @Override
    public void onClick(View view) {
        f.dismissDialog(false, false);
    }
}
