package helpers;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** Home's native ad request: a failed load is logged and the ad placeholder stays hidden. */
public final class NativeAdListener extends AdListener {
    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Nothing retries the load; only NativeAdLoadedListener shows the placeholder, so it stays
        // hidden.
        Log.e("NativeAd", "Native ad failed to load: " + error.getMessage());
    }
}
