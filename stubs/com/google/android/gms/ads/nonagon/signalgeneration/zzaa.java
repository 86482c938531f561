// Stand-in for a class of the Google Mobile Ads SDK (not served by Maven Central): only the
// members the app's merged classes call; nothing is sent anywhere.
package com.google.android.gms.ads.nonagon.signalgeneration;

/** Signal generator: G and y are the context values its failure reports carry. */
public final class zzaa {
    public Object G;
    public Object y;
}
