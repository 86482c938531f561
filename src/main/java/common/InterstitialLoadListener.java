package common;

import com.calrodor.blureditor.playvideo.PlayVideoActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps a loaded interstitial for the screen that asked for it, or clears it when the load fails.
 * Kind 1: PlayVideoActivity, which shows it when the user exits.
 */
public final class InterstitialLoadListener extends InterstitialAdLoadCallback {
    public final Object target;
    public final int kind;

    public InterstitialLoadListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // Only kind 1 keeps the ad, and any other kind drops it.
        if (kind == 1) {
            ((PlayVideoActivity) target).mInterstitialAd = ad;
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // After a failed load no ad is kept, so the exit has none to show.
        if (kind == 1) {
            ((PlayVideoActivity) target).mInterstitialAd = null;
        }
    }
}
