// Stand-in for Google Mobile Ads' com.google.android.gms.ads.interstitial.InterstitialAd (not
// served by Maven Central): nothing is sent anywhere, so every load ends in the callback's
// onAdFailedToLoad, posted to the main thread.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Always fails here; the SDK can also deliver onAdLoaded.
        LoadAdError error = new LoadAdError(0, "Ads are not served in this build", "com.google.android.gms.ads");
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(error));
    }

    public abstract void show(Activity activity);
}
