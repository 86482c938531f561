// Stand-in for a class of the Google Mobile Ads SDK (not served by Maven Central): only the
// members the app's merged classes call; nothing is sent anywhere.
package com.google.android.gms.internal.ads;

/** Receiver of SDK events; the stand-in drops them. */
public class et {
    public void b(f5_2 event) {
    }
}
