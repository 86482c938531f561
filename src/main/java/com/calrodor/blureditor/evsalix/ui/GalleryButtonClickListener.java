/*
 * Handles taps on PuzzleSingleActivity's gallery button by showing a NiceDialogBuilder dialog
 * built from the dialog_gallery layout. Taps that TagThrottle reports as throttled are dropped
 * before any dialog is built. When the dialog binds its views, the convert callback attaches
 * PickVideoClickListener to the phone gallery row, OpenFolderClickListener to the folder row and
 * CancelClickListener to cancel. The two row listeners get this listener and the dialog holder, so
 * they can reach the activity through the activity field and dismiss the dialog themselves.
 */
package com.calrodor.blureditor.evsalix.ui;

import android.view.View;



import com.calrodor.blureditor.R;
import com.calrodor.blureditor.nicedialog.ViewConvertListener;
import com.google.android.gms.internal.measurement.ViewHolderCallback;

import dialogs.NiceDialogBuilder;
import dialogs.NiceDialogHolder;

import throttle.TagThrottle;

import app.ads.CancelClickListener;

public final class GalleryButtonClickListener implements View.OnClickListener {
    /**
     * Host activity; the row listeners launch their intents from it, and the dialog is shown on
     * its support fragment manager.
     */
    public final PuzzleSingleActivity activity;

    public GalleryButtonClickListener(PuzzleSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Taps that TagThrottle reports as throttled under this key are dropped, so one burst
        // of taps opens one dialog.
        if (TagThrottle.isThrottled("PuzzleSingleActivity")) {
            return;
        }

        NiceDialogBuilder dialog = new NiceDialogBuilder();
        dialog.layoutId = R.layout.dialog_gallery;
        dialog.convertListener = new ViewConvertListener() {
            @Override
            public final void convert(ViewHolderCallback holder, NiceDialogHolder dialog) {

                holder.setOnClickListener(R.id.phone_gallery, new PickVideoClickListener(GalleryButtonClickListener.this, dialog));

                holder.setOnClickListener(R.id.foldervideo, new OpenFolderClickListener(GalleryButtonClickListener.this, dialog));

                holder.setOnClickListener(R.id.cancel, new CancelClickListener(dialog));
            }
        };
        // Layout settings are set after the convert listener and before show, so the dialog is
        // shown with them, anchored at the bottom.
        dialog.margin = 10;
        dialog.gravity = 80;
        dialog.showBottom = true;
        dialog.show(activity.getSupportFragmentManager());
    }
}
