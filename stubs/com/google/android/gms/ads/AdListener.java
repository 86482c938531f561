// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener (not served by Maven
// Central): callbacks of an ad request.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
