// Stand-in for a class of the Google Mobile Ads SDK (not served by Maven Central): only the
// members the app's merged classes call; nothing is sent anywhere.
package com.google.android.gms.ads.internal.client;

/** An ad loader that cannot load (no ad service): u is the listener told about the failure. */
public class zzew {
    public zzbh u;
}
