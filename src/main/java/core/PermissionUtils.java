package core;

import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

import android.content.pm.PackageManager;

/** Permission checks of the home screen's choices. */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    /** Whether every permission given is granted; below API 23 they are granted at install. */
    public static boolean hasPermissions(Context context, String[] permissions) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        // An empty array counts as all granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
