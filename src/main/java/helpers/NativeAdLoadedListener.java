package helpers;

import android.view.View;

import com.calrodor.blureditor.BlurHome;
import com.google.android.gms.ads.nativead.NativeAd;

/** Keeps home's loaded native ad (releasing the one before) and shows its placeholder. */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final BlurHome home;

    public NativeAdLoadedListener(BlurHome home) {
        this.home = home;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The previous ad is destroyed before it is replaced, so home holds at most one native ad.
        if (home.nativeAd != null) {
            home.nativeAd.destroy();
        }
        home.nativeAd = nativeAd;
        // The placeholder is shown only once an ad exists.
        home.adPlaceholder.setVisibility(View.VISIBLE);
    }
}
