// Stand-in for a class of the Google Mobile Ads SDK (not served by Maven Central): only the
// members the app's merged classes call; nothing is sent anywhere.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.vd;

/** Reads configuration flags; with no server configuration each flag has its default. */
public final class zzba {
    private static final zzba INSTANCE = new zzba();

    public static zzba zzc() {
        return INSTANCE;
    }

    public Object a(vd flag) {
        return flag.b;
    }
}
