// Stand-in for Google Mobile Ads' com.google.android.gms.ads.nativead.NativeAd (not served by
// Maven Central): a loaded native ad. The stand-in loader never loads one.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
