// Stand-in for a class of the Google Mobile Ads SDK (not served by Maven Central): only the
// members the app's merged classes call; nothing is sent anywhere.
package com.google.android.gms.ads.nonagon.signalgeneration;

import android.util.Pair;

public final class zzf {
    /** Reports an event with its parameters; the stand-in sends nothing. */
    public static void zzc(Object context, Object info, String event, Pair... params) {
    }
}
