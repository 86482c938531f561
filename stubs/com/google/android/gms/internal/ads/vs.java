// Stand-in for a class of the Google Mobile Ads SDK (not served by Maven Central): only the
// members the app's merged classes call; nothing is sent anywhere.
package com.google.android.gms.internal.ads;

import android.util.Log;

/** The SDK's log helpers: they write to logcat. */
public final class vs {
    public static void zze(String message) {
        Log.i("Ads", message);
    }

    public static void zzh(String message, Throwable th) {
        Log.w("Ads", message, th);
    }

    public static void zzk(String message, Throwable th) {
        Log.w("Ads", message, th);
    }
}
