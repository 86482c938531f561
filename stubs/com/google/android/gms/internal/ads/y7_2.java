// Stand-in for a class of the Google Mobile Ads SDK (not served by Maven Central): only the
// members the app's merged classes call; nothing is sent anywhere.
package com.google.android.gms.internal.ads;

/** Collects the app's assets for a consent form: u the application, A the form host, B stored info. */
public final class y7_2 {
    public Object u;
    public Object A;
    public Object B;
}
