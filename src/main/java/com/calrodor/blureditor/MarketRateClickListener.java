/*
 * Handles the rate dialog's rate button. It opens this app's details page through a VIEW intent on
 * a market: URI. The dialog is dismissed whether or not an activity took the intent.
 */
package com.calrodor.blureditor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import dialogs.NiceDialogHolder;

public final class MarketRateClickListener implements View.OnClickListener {
    public final RateDialogConvertListener convertListener;

    public final NiceDialogHolder dialog;

    public MarketRateClickListener(RateDialogConvertListener convertListener, NiceDialogHolder dialog) {
        super();

        this.convertListener = convertListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse("market://details?id=" + this.convertListener.home.getPackageName());
        Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
        try {
            this.convertListener.home.startActivity(goToMarket);
        } catch (ActivityNotFoundException unused) {
            // No store app on the device: there is nothing to open.
        }
        this.dialog.dismissDialog(false, false);
    }
}
