// Stand-in for a class of the Google Mobile Ads SDK (not served by Maven Central): only the
// members the app's merged classes call; nothing is sent anywhere.
package com.google.android.gms.internal.ads;

/** A configuration flag with its default value. */
public final class vd {
    public final Object b;

    public vd(Object defaultValue) {
        this.b = defaultValue;
    }
}
