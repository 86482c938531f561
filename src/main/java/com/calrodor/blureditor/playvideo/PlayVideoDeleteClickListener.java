/*
 * Dismisses the confirmation first, then turns the activity's videoPath into a MediaStore uri with
 * PlayVideoActivity.findVideoUri and passes it, with the activity's deleteRequestLauncher, to
 * deleteVideo, so the system's answer comes back to that launcher.
 */
package com.calrodor.blureditor.playvideo;

import android.net.Uri;
import android.view.View;

import java.io.File;

import dialogs.NiceDialogHolder;

/**
 * "Yes" in the delete confirmation: closes it and deletes the shown video through its MediaStore
 * uri.
 */
public final class PlayVideoDeleteClickListener implements View.OnClickListener {
    public final PlayVideoActivity activity;
    public final NiceDialogHolder dialog;

    public PlayVideoDeleteClickListener(PlayVideoActivity activity, NiceDialogHolder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissDialog(false, false);
        Uri uri = PlayVideoActivity.findVideoUri(activity, Uri.fromFile(new File(activity.videoPath)), activity);
        activity.deleteVideo(activity.deleteRequestLauncher, uri, activity);
    }
}
