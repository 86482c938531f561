package com.calrodor.blureditor;

import com.calrodor.blureditor.nicedialog.ViewConvertListener;
import com.google.android.gms.internal.measurement.t4_2;

import dialogs.NiceDialogHolder;

class RateDialogConvertListener extends ViewConvertListener {
    public final BlurHome home;
    public RateDialogConvertListener(BlurHome home) {
        this.home = home;
    }

    @Override
    public final void convert(t4_2 holder, NiceDialogHolder dialog) {
        holder.D(R.id.tvCancel, new CancelClickListener(this, dialog));
        holder.D(R.id.tvSave, new MarketRateClickListener(this, dialog));
    }
}
