/*
 * Opens the video picker from the MyVideo screen. On a click that ClickGuard does not flag as too
 * fast, it checks the read permission that fits the device's API level. With the permission
 * granted, it writes the picker's options into the static PickerSettings fields and
 * PuzzleSingleActivity.galleryMode, installs the image engine and starts PuzzleSingleActivity;
 * without it, it hands over to PermissionRequester. These static options are shared state, so they
 * are all set before startActivity.
 */
package app.videolist;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.calrodor.blureditor.evsalix.ui.PuzzleSingleActivity;
import com.calrodor.blureditor.myvideo.MyVideo;

import java.util.Arrays;
import java.util.List;

import app.core.CommonUtils;
import core.PermissionUtils;

import clicks.ClickGuard;

import settings.PickerSettings;

import helpers.ImageEngine;
import helpers.PermissionRequester;

public final class SelectClickListener implements View.OnClickListener {

    public final MyVideo activity;

    public SelectClickListener(MyVideo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!ClickGuard.isFastClick()) {
            int sdkInt = Build.VERSION.SDK_INT;
            MyVideo myVideo = this.activity;
            boolean hasMediaPermission = false;

            // API 33 and up need READ_MEDIA_VIDEO, and 23 to 32 need READ_EXTERNAL_STORAGE; older
            // releases skip the check and always go to the permission request.
            if (sdkInt >= 33) {
                hasMediaPermission = PermissionUtils.hasPermissions(myVideo, new String[]{"android.permission.READ_MEDIA_VIDEO"});
            } else if (sdkInt >= 23) {
                hasMediaPermission = PermissionUtils.hasPermissions(myVideo, new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
            } else {
                // below API 23 the permission request is always shown
                hasMediaPermission = false;
            }
            if (hasMediaPermission) {
                PuzzleSingleActivity.galleryMode = 2;
                Intent intent = new Intent(this.activity, PuzzleSingleActivity.class);
                CommonUtils.installImageEngine(this.activity, ImageEngine.getInstance());
                // Up to 100 videos may be picked, more than one at a time, with the count shown.
                PickerSettings.maxCount = 100;
                List<String> fileTypes = Arrays.asList(new String[]{"video"});
                PickerSettings.fileTypes = fileTypes;
                PickerSettings.fileTypes = Arrays.asList(new String[]{"video"});
                PickerSettings.videoOnly = true;
                PickerSettings.multiSelect = true;
                PickerSettings.showCount = true;
                PickerSettings.useOriginal = true;
                // Cleared so that no selection from an earlier launch remains in the static field.
                PickerSettings.selectedItems = null;
                this.activity.startActivity(intent);
                return;
            }
            // Reached only when the permission check did not pass.
            PermissionRequester.request(this.activity);
        }
    }
}
