package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.content.pm.PackageManager;

import java.util.ArrayList;

import permissions.PermissionCallbacks;

/**
 * The app's permission checks, the hand-over of request results to its callbacks, and its blur.
 */
public final class AppUtils {

    /** Whether one permission is granted. */
    public static boolean hasPermission(Context context, String permission) {
        // Context.checkSelfPermission needs API 23 or later.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether every permission given is granted. */
    public static boolean hasPermissions(Context context, String... permissions) {
        // An empty list returns true.
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Splits a request's results into granted and denied permissions and hands each non-empty
     * list to every receiver that takes permission callbacks.
     */
    public static void dispatchPermissionResults(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        // permissions and grantResults pair by index; grantResults must be at least as long as
        // permissions.
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        // Receivers without PermissionCallbacks are skipped; each receiver hears granted before
        // denied.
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

    /**
     * The app's blur: a copy of the bitmap, the same size, each pixel averaged with its
     * neighbours up to radius pixels away; three box passes each way come close to a Gaussian.
     * Pixels beyond the edges count as the edge pixel. A radius under 1 gives a plain copy.
     */
    public static Bitmap blurBitmap(Bitmap source, int radius) {
        // The source is left untouched; the copy is mutable ARGB_8888 so setPixels can write it.
        Bitmap blurred = source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return blurred;
        }
        int width = blurred.getWidth();
        int height = blurred.getHeight();
        // Two buffers of width × height ints each; at 1080 × 1920 that is about 8 MB per buffer.
        int[] pixels = new int[width * height];
        int[] turned = new int[width * height];
        blurred.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 3; pass++) {
            // Each call blurs along the rows and writes the result turned a quarter, so the
            // second call blurs the columns and turns it back.
            boxBlurRows(pixels, turned, width, height, radius);
            boxBlurRows(turned, pixels, height, width, radius);
        }
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    private static void boxBlurRows(int[] in, int[] out, int width, int height, int radius) {
        // Radius 2 gives a 5-pixel window.
        int window = radius * 2 + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            // Each channel is summed on its own; alpha is shifted with >>> so it stays unsigned.
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                // Indices clamp to the row, so at i ≤ 0 the first window counts the edge pixel
                // radius + 1 times.
                int c = in[row + Math.max(0, Math.min(i, width - 1))];
                a += c >>> 24;
                r += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
            }
            for (int x = 0; x < width; x++) {
                // Integer division truncates; every average stays within 0–255 and fits its byte.
                out[x * height + y] = (a / window) << 24 | (r / window) << 16 | (g / window) << 8 | (b / window);
                // The window slides one pixel: the pixel entering is added, the one leaving taken off.
                int in1 = in[row + Math.min(x + radius + 1, width - 1)];
                // The pixel leaving the window is at x − radius, clamped to the first pixel.
                int out1 = in[row + Math.max(x - radius, 0)];
                a += (in1 >>> 24) - (out1 >>> 24);
                r += ((in1 >> 16) & 0xff) - ((out1 >> 16) & 0xff);
                g += ((in1 >> 8) & 0xff) - ((out1 >> 8) & 0xff);
                b += (in1 & 0xff) - (out1 & 0xff);
            }
        }
    }
}
