// Stand-in for a class of the Google Mobile Ads SDK (not served by Maven Central): only the
// members the app's merged classes call; nothing is sent anywhere.
package com.google.android.gms.ads.internal.util;

/** A unit of background work: zza does it. */
public abstract class zzb {
    public abstract void zza();
}
