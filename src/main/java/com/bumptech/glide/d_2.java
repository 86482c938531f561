package com.bumptech.glide;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;

import permissions.PermissionCallbacks;

/** The app's permission checks and the hand-over of request results to its callbacks. */
public final class d_2 {

    /** Whether one permission is granted. */
    public static boolean f(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether every permission given is granted. */
    public static boolean m0(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!f(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Splits a request's results into granted and denied permissions and hands each non-empty
     * list to every receiver that takes permission callbacks.
     */
    public static void x0(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
        }
    }
}
