/*
 * Handles the rate dialog's cancel button. It dismisses the dialog, then finishes the home
 * activity, so cancelling the rate prompt also closes the home screen.
 */
package com.calrodor.blureditor;

import android.view.View;

import dialogs.NiceDialogHolder;

public final class CancelClickListener implements View.OnClickListener {
    public final RateDialogConvertListener convertListener;

    public final NiceDialogHolder dialog;

    public CancelClickListener(RateDialogConvertListener convertListener, NiceDialogHolder dialog) {
        super();
        this.convertListener = convertListener;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View view) {
        this.dialog.dismissDialog(false, false);
        convertListener.home.finish();
    }

}
