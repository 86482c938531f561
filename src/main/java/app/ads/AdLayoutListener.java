/*
 * Loads one adaptive banner ad into a PlayVideoActivity once its views have been laid out.
 * onGlobalLayout casts the host, and while the host's isPaused flag is still false it sets the
 * flag, gives the adView its unit id and a size from getAdSize, and loads an empty AdRequest.
 * getAdSize turns the ad container's pixel width into density-independent pixels and asks the ads
 * SDK for a portrait inline adaptive size of that width.
 */
package app.ads;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;

import com.calrodor.blureditor.playvideo.PlayVideoActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

/**
 * Both callbackIds expect a PlayVideoActivity (the other id was its copy under the name
 * ShortVideoPlay). A different activity type throws ClassCastException.
 */
public final class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int callbackId;
    public final AppCompatActivity host;

    public AdLayoutListener(AppCompatActivity host, int callbackId) {
        this.callbackId = callbackId;
        this.host = host;
    }

    @Override
    public final void onGlobalLayout() {
        // Both branches run the same steps; callbackId only chooses which one, and any value other
        // than 0 takes the default branch.
        switch (callbackId) {
            case 0 -> {
                PlayVideoActivity player = (PlayVideoActivity) host;

                if (!player.isPaused) {
                    // Setting the flag first makes this a one-shot load: global layout fires again
                    // on later passes, and those calls find the flag set and do nothing.
                    player.isPaused = true;
                    player.adView.setAdUnitId("YOUR_AD_UNIT_ID");
                    AdSize adSize = getAdSize(player);
                    // Unit id and size are both in place before loadAd, which the AdView needs
                    // before it accepts a request.
                    player.adView.setAdSize(adSize);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    player.adView.loadAd(adRequest);
                }
            }

            default -> {
                PlayVideoActivity shortPlayer = (PlayVideoActivity) host;

                if (!shortPlayer.isPaused) {
                    shortPlayer.isPaused = true;
                    shortPlayer.adView.setAdUnitId("YOUR_AD_UNIT_ID");
                    AdSize adSize = getAdSize(shortPlayer);
                    shortPlayer.adView.setAdSize(adSize);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    shortPlayer.adView.loadAd(adRequest);
                }
            }
        }
    }


    private AdSize getAdSize(AppCompatActivity adActivity) {
        // The screen width is used when the ad container has not been laid out yet.
        Display display = adActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels;
        float density = outMetrics.density;


        int adWidth;
        switch (callbackId) {
            case 0 -> {
                PlayVideoActivity playActivity = (PlayVideoActivity) host;
                widthPixels = playActivity.adContainer.getWidth();
                if (widthPixels == 0) {
                    widthPixels = outMetrics.widthPixels;
                }

                // Pixels divided by density give dp, truncated: a 1080-pixel width at density
                // 2.625 gives 411.43, which becomes 411.
                adWidth = (int) (widthPixels / density);
                return AdSize.getPortraitInlineAdaptiveBannerAdSize(playActivity, adWidth);
            }

            default -> {
                PlayVideoActivity shortPlayActivity = (PlayVideoActivity) host;
                widthPixels = shortPlayActivity.adContainer.getWidth();
                if (widthPixels == 0) {
                    widthPixels = outMetrics.widthPixels;
                }

                adWidth = (int) (widthPixels / density);
                return AdSize.getPortraitInlineAdaptiveBannerAdSize(shortPlayActivity, adWidth);

            }
        }
    }



}
