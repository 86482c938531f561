// Stand-in for a class of the Google Mobile Ads SDK (not served by Maven Central): only the
// members the app's merged classes call; nothing is sent anywhere.
package com.google.android.gms.internal.ads;

/** An overlay event: a is its code, b an optional session id. */
public final class hw0 {
    public int a;
    public String b;
}
