/*
 * Opens the FolderList screen when the dialog's folder row is tapped, using the activity held by
 * the GalleryButtonClickListener that built the dialog, and then dismisses that dialog.
 */
package com.calrodor.blureditor.evsalix.ui;

import android.content.Intent;
import android.view.View;

import com.calrodor.blureditor.gallery.FolderList;

import dialogs.NiceDialogHolder;

public final class OpenFolderClickListener implements View.OnClickListener {

    public final GalleryButtonClickListener clickListener;
    public final NiceDialogHolder dialog;

    public OpenFolderClickListener(GalleryButtonClickListener clickListener, NiceDialogHolder dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(clickListener.activity, FolderList.class);
        clickListener.activity.startActivity(intent);

        // The dialog is dismissed after the launch, so it is already closed when the user comes
        // back.
        dialog.dismiss();
    }
}
