/*
 * Shows a bottom sheet of blur options when the add-video card is tapped. onClick ignores taps
 * that ClickGuard flags as fast. Otherwise it builds a NiceDialogBuilder with the blur-options
 * layout and shows it on the home activity's fragment manager. The builder is given
 * BlurOptionsConvertListener, whose convert attaches a listener to each of the four buttons. Each
 * listener gets the dialog holder so it can close the sheet.
 */
package com.calrodor.blureditor;

import android.view.Gravity;
import android.view.View;

import clicks.ClickGuard;

import com.calrodor.blureditor.nicedialog.ViewConvertListener;
import com.google.android.gms.internal.measurement.ViewHolderCallback;

import dialogs.NiceDialogBuilder;
import dialogs.NiceDialogHolder;

import helpers.DismissClickListener;

public final class AddVideoClickListener implements View.OnClickListener {
    public final BlurHome home;
    public AddVideoClickListener(BlurHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        // A tap that ClickGuard reports as fast does nothing, so no second sheet is built for it.
        if(ClickGuard.isFastClick()) {
            return;
        }

        NiceDialogBuilder dialog = new NiceDialogBuilder();
        dialog.layoutId = R.layout.dialog_blur_options;
        dialog.convertListener = new BlurOptionsConvertListener(this);
        dialog.margin = 0;
        dialog.gravity = Gravity.BOTTOM;
        dialog.outCancel = true;
        dialog.show(home.getSupportFragmentManager());
    }

    class BlurOptionsConvertListener extends ViewConvertListener {
        /**
         * Holds the outer click listener so the option listeners can reach the home activity
         * through outer.home.
         */
        final AddVideoClickListener outer;
        public BlurOptionsConvertListener(AddVideoClickListener outer) {
            this.outer = outer;
        }

        @Override
        public final void convert(ViewHolderCallback holder, NiceDialogHolder dialog) {
            holder.setOnClickListener(R.id.calrodor, new CalroDorOptionClickListener(this, dialog));
            holder.setOnClickListener(R.id.squareblur, new SquareBlurOptionClickListener(this, dialog));
            holder.setOnClickListener(R.id.cropvideo, new CropVideoOptionClickListener(this, dialog));
            holder.setOnClickListener(R.id.cancel, new DismissClickListener(dialog));
        }
    }

}
