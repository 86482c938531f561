/*
 * Opens the system picker for videos in external media storage when the dialog's phone gallery row
 * is tapped, then dismisses the dialog.
 */
package com.calrodor.blureditor.evsalix.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import dialogs.NiceDialogHolder;

public final class PickVideoClickListener implements View.OnClickListener {

    public final GalleryButtonClickListener clickListener;
    public final NiceDialogHolder dialog;

    public PickVideoClickListener(GalleryButtonClickListener clickListener, NiceDialogHolder dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        // Request code 2 is the value PuzzleSingleActivity.onActivityResult matches to read the
        // picked video's Uri and open an editor.
        clickListener.activity.startActivityForResult(pickPhoto, 2);

        dialog.dismiss();
    }
}
