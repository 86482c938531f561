/*
 * Runs between the storage-permission screen and BlurHome. Its buttons are wired to the
 * notification allow and deny listeners, and system results come back through
 * AppUtils.dispatchPermissionResults. A grant under request code 7 always opens BlurHome; a denial
 * or the back key opens it only when MEDIA_PERMISSIONS are held.
 */
package com.calrodor.blureditor.initialization;

import permissionlisteners.NotificationAllowListener;
import permissionlisteners.NotificationDenyListener;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;

import permissions.RationaleCallbacks;
import permissions.PermissionCallbacks;

import com.calrodor.blureditor.BlurHome;
import com.calrodor.blureditor.R;
import com.bumptech.glide.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for notification permission, then moves to home or closes depending on AppUtils.hasPermissions for
 * MEDIA_PERMISSIONS.
 */
public class NotificationPermission extends Activity implements RationaleCallbacks, PermissionCallbacks {
    public Button allowButton;
    public Button denyButton;


    /**
     * POST_NOTIFICATIONS exists only from API 33, so lower levels fall back to the storage pair.
     */
    public static final String[] POST_PERMISSIONS = Build.VERSION.SDK_INT >= 33 ? new String[]{
        Manifest.permission.POST_NOTIFICATIONS} :
            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public final void onRationaleAccepted(int requestCode) {
        Log.e("onRationaleAccepted", "onRationaleAccepted:" + requestCode);
    }

    @Override
    public final void onRationaleDenied(int requestCode) {
        Log.e("NotificationPermission", "onRationaleDenied:" + requestCode);
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List perms) {
        Log.e("Not onPermissionsDenied", "onPermissionsDenied:" + requestCode + ":" + perms.size());


        // Refusing notifications does not stop the app; only missing media access ends the flow
        // without opening BlurHome.
        if (AppUtils.hasPermissions(this,MEDIA_PERMISSIONS)) {
            startActivity(new Intent(this, BlurHome.class));
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            finish();
        } else {finish();}


    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The default onBackPressed already finishes the activity; this check only decides whether
        // BlurHome is started first.
        if (AppUtils.hasPermissions(this,MEDIA_PERMISSIONS)) {
            startActivity(new Intent(this, BlurHome.class));
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            finish();
        } else {finish();}
    }

    /**
     * Declared after the methods that use it, but static fields are initialized when the class
     * loads, before any instance method runs.
     */
    public static final String[] MEDIA_PERMISSIONS = Build.VERSION.SDK_INT >= 33 ? new String[]{
        Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES} :
            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blur_notificationpermission);
        LinearLayout lnr = (LinearLayout) this.findViewById(R.id.lnr_main);


        allowButton = (Button) findViewById(R.id.ad_allow);
        denyButton = (Button) findViewById(R.id.ad_deny);
        allowButton.setOnClickListener(new NotificationAllowListener(this));
        denyButton.setOnClickListener(new NotificationDenyListener(this));
    }

    @Override public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        AppUtils.dispatchPermissionResults(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onResume() {
        super.onResume();

    }


    @Override
    public final void onPermissionsGranted(int requestCode, ArrayList perms) {
        Log.e("onPermissionsGranted", "onPermissionsGranted:" + requestCode + ":" + perms.size());

        // Only request code 7 moves on to BlurHome; grants under other codes are only logged.
        if (requestCode == 7) {


                    startActivity(new Intent(this, BlurHome.class));
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    finish();




        }

    }
}
