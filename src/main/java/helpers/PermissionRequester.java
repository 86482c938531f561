package helpers;

import android.app.Activity;
import android.os.Build;

import androidx.core.app.ActivityCompat;

/** Asks for the media permission the gallery needs to list the device's videos. */
public final class PermissionRequester {
    public static final int REQUEST_CODE = 6;

    private PermissionRequester() {
    }

    public static void request(Activity activity) {
        // API 33 split storage reads into per-media permissions; older versions still need
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= 33
                ? "android.permission.READ_MEDIA_VIDEO" : "android.permission.READ_EXTERNAL_STORAGE";
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
    }
}
