/*
 * Handles the square-blur option of the blur-options sheet. It verifies the video read permission
 * for the running API level and, if it is missing, requests it and stops. Otherwise it sets the
 * shared static picker settings and opens PuzzleSingleActivity with galleryMode 3. The other two
 * options write the same statics with modes 1 and 2, so the last tap decides the values.
 */
package com.calrodor.blureditor;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.calrodor.blureditor.evsalix.ui.PuzzleSingleActivity;

import java.util.Arrays;

import app.core.CommonUtils;
import core.PermissionUtils;

import dialogs.NiceDialogHolder;

import helpers.ImageEngine;
import helpers.PermissionRequester;

import settings.PickerSettings;

public final class SquareBlurOptionClickListener implements View.OnClickListener {
    /**
     * The home activity is reached through listener.outer.home for the check, the intent and the
     * animation.
     */
    public final AddVideoClickListener.BlurOptionsConvertListener listener;

    public final NiceDialogHolder dialog;


    public SquareBlurOptionClickListener(AddVideoClickListener.BlurOptionsConvertListener listener, NiceDialogHolder dialog) {
        super();

        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // From API 33 the check is READ_MEDIA_VIDEO, below it READ_EXTERNAL_STORAGE. On a missing
        // permission the method returns before dismissDialog, so the sheet remains open.
        if (Build.VERSION.SDK_INT >= 33) {
            if (!PermissionUtils.hasPermissions(listener.outer.home, new String[]{"android.permission.READ_MEDIA_VIDEO"})) {
                PermissionRequester.request(listener.outer.home);
                return;
            }
        } else if (Build.VERSION.SDK_INT >= 23) {
            if (!PermissionUtils.hasPermissions(listener.outer.home, new String[]{"android.permission.READ_EXTERNAL_STORAGE"})) {
                PermissionRequester.request(listener.outer.home);
                return;
            }
        } else if (!PermissionUtils.hasPermissions(listener.outer.home, new String[]{"android.permission.READ_EXTERNAL_STORAGE"})) {
            // Below Android 6 the permission is granted at install, so the picker opens.
            PermissionRequester.request(listener.outer.home);
            return;
        }


        // Written, with the picker fields below, before startActivity, so the values are set when
        // the launch is requested.
        PuzzleSingleActivity.galleryMode = 3;
        Intent intent = new Intent(listener.outer.home, PuzzleSingleActivity.class);
        CommonUtils.installImageEngine(listener.outer.home, ImageEngine.getInstance());
        // The picker allows up to 100 items, video only, with multi-select, a visible count and
        // originals; selectedItems is nulled for this launch.
        PickerSettings.maxCount = 100;
        PickerSettings.fileTypes = Arrays.asList("video");
        PickerSettings.videoOnly = true;
        PickerSettings.fileTypes = Arrays.asList("video");
        PickerSettings.multiSelect = true;
        PickerSettings.showCount = true;
        PickerSettings.useOriginal = true;
        PickerSettings.selectedItems = null;
        listener.outer.home.startActivity(intent);
        // Placed straight after startActivity so the slide belongs to this launch; the dismiss
        // follows.
        listener.outer.home.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        dialog.dismissDialog(false, false);
    }
}
