/*
 * Wires the rate dialog built by BlurHome.showRateDialog: tvCancel gets CancelClickListener and
 * tvSave gets MarketRateClickListener. Each listener holds this object to reach home and holds the
 * dialog holder to dismiss it.
 */
package com.calrodor.blureditor;

import com.calrodor.blureditor.nicedialog.ViewConvertListener;
import com.google.android.gms.internal.measurement.ViewHolderCallback;

import dialogs.NiceDialogHolder;

class RateDialogConvertListener extends ViewConvertListener {
    public final BlurHome home;
    public RateDialogConvertListener(BlurHome home) {
        this.home = home;
    }

    @Override
    public final void convert(ViewHolderCallback holder, NiceDialogHolder dialog) {
        holder.setOnClickListener(R.id.tvCancel, new CancelClickListener(this, dialog));
        holder.setOnClickListener(R.id.tvSave, new MarketRateClickListener(this, dialog));
    }
}
