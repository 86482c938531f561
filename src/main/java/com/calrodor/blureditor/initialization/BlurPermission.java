/*
 * Shows the storage-permission screen with clickable terms and privacy spans and with allow and
 * deny buttons handled by AllowListener and DenyListener. Permission results from the system are
 * passed to AppUtils.dispatchPermissionResults with this activity as the receiver, which
 * implements the rationale and permission callbacks. A grant under request code 6 moves on to
 * NotificationPermission on API 33 and above, or straight to BlurHome below that. A denial in
 * which at least one permission would show no rationale opens the app-settings dialog through
 * AppSettingsDialogHolderActivity.
 */
package com.calrodor.blureditor.initialization;

import permissionlisteners.PrivacySpan;
import permissionlisteners.AllowListener;
import permissionlisteners.DenyListener;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import permissions.RationaleCallbacks;
import permissions.PermissionCallbacks;

import permissionhelper.PermissionHelper;

import com.calrodor.blureditor.BlurHome;
import com.calrodor.blureditor.R;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

public class BlurPermission extends Activity implements RationaleCallbacks, PermissionCallbacks {
    public Button allowButton;
    public Button denyButton;
    public TextView privacyText;

    /**
     * API 33 and above uses the video and image read permissions; lower levels use the read and
     * write storage pair.
     */
    public static final String[] PERMISSIONS = Build.VERSION.SDK_INT >= 33 ? new String[]{
        Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES} :
        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public final void onRationaleAccepted(int requestCode) {
        // Rationale outcomes are only logged; they do not change the flow.
        Log.e("onRationaleAccepted", "onRationaleAccepted:" + requestCode);
    }

    @Override
    public final void onRationaleDenied(int requestCode) {
        Log.e("onRationaleDenied", "onRationaleDenied:" + requestCode);
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List perms) {
        Log.e("onPermissionsDenied", "onPermissionsDenied:" + requestCode + ":" + perms.size());

        // a permission without rationale to show has been denied for good
        boolean somePermissionPermanentlyDenied = false;
        // One denied permission that would show no rationale is enough; the loop stops at the
        // first one it finds.
        PermissionHelper permissionHelper = PermissionHelper.getInstance(this);
        for (Object deniedPermission : perms) {
            if (!permissionHelper.shouldShowRationale((String) deniedPermission)) {
                somePermissionPermanentlyDenied = true;
                break;
            }
        }

        if (somePermissionPermanentlyDenied) {
            String rationale = null;
            // Each text starts as null, so every isEmpty check picks the resource default: the
            // ask-again rationale, the settings title, and the platform OK and Cancel labels.
            rationale =  TextUtils.isEmpty(rationale) ? getString(R.string.rationale_ask_again) : rationale;
            String title = null;
            title =  TextUtils.isEmpty(title) ? getString(R.string.title_settings_dialog) : title;
            String positiveButton = null;
            positiveButton =  TextUtils.isEmpty(positiveButton) ? getString(android.R.string.ok) : positiveButton;
            String negativeButton = null;
            negativeButton =  TextUtils.isEmpty(negativeButton) ? getString(android.R.string.cancel) : negativeButton;

            // The library's default settings request code is used both for the dialog and for the
            // startActivityForResult call below.
            int settingsRequestCode = AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE;
            AppSettingsDialog appSettingsDialog = new AppSettingsDialog.Builder(this).setRationale(rationale).setTitle(title)
                    .setPositiveButton(positiveButton).setNegativeButton(negativeButton).setRequestCode(settingsRequestCode).build();

            Context mContext = this;
                    Intent intent = new Intent(mContext, AppSettingsDialogHolderActivity.class);
                    // The built dialog is handed to the holder activity as an extra under the key
                    // extra_app_settings.
                    intent.putExtra("extra_app_settings", appSettingsDialog);

                    Object mHost = this;
                    // mHost is this Activity, so the Activity branch is the one that runs.
                    if (mHost instanceof Activity) {
                        ((Activity) mHost).startActivityForResult(intent, settingsRequestCode);
                    } else if (mHost instanceof Fragment) {
                        ((Fragment) mHost).startActivityForResult(intent, settingsRequestCode);
                    }


        }





    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blur_permission);

        privacyText = (TextView) findViewById(R.id.txt_privacy);
        // The span offsets index this exact string, with end offsets exclusive: 32 to 48 covers
        // "Terms of Service" and 53 to 67 covers "Privacy Policy". Changing the text means
        // recounting both.
        SpannableString spannableString = new SpannableString("By Proceeding, you agree to the Terms of Service and Privacy Policy ");
        PrivacySpan termsClickable =  new PrivacySpan(this);
        PrivacySpan privacyClickable =  new PrivacySpan(this);

        spannableString.setSpan(termsClickable, 32, 48, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacyClickable, 53, 67, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        privacyText.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps on to the spans.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());

        allowButton = (Button) findViewById(R.id.ad_allow);
        denyButton = (Button) findViewById(R.id.ad_deny);
        allowButton.setOnClickListener(new AllowListener(this));
        denyButton.setOnClickListener(new DenyListener(this));

    }

    @Override public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                        int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

            // Passes this activity in as the receiver of the results after the platform handling
            // in super.
            com.bumptech.glide.AppUtils.dispatchPermissionResults(requestCode, permissions, grantResults, this);
            }


    @Override
    public final void onPermissionsGranted(int requestCode, ArrayList perms) {
        Log.e("onPermissionsGranted", "onPermissionsGranted:" + requestCode + ":" + perms.size());

        // Only request code 6 moves on; grants under any other code are only logged.
        if (requestCode == 6) {

               // The notification step exists only on API 33 and above, so older devices go
               // straight to BlurHome with a different transition.
               if (Build.VERSION.SDK_INT >= 33) {
                    startActivity(new Intent(this, NotificationPermission.class));
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    finish();
                } else {
                startActivity(new Intent(this, BlurHome.class));
                overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out);
                finish();
                }



        }

    }
}
