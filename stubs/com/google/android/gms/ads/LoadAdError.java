// Stand-in for Google Mobile Ads' com.google.android.gms.ads.LoadAdError (not served by Maven
// Central): the reason an ad request failed. The stand-ins fail every request with NOT_SERVED.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The ads service is not part of this build, so no request can be served. */
    static LoadAdError notServed() {
        return new LoadAdError(0, "Ads are not served in this build", "com.google.android.gms.ads");
    }

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
