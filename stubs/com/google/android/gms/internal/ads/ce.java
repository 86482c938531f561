// Stand-in for a class of the Google Mobile Ads SDK (not served by Maven Central): only the
// members the app's merged classes call; nothing is sent anywhere.
package com.google.android.gms.internal.ads;

/** Configuration flags the app's code reads. */
public final class ce {
    public static final vd r9 = new vd(Boolean.FALSE);
}
