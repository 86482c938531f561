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
    public final AppCompatActivity ctx;

    public AdLayoutListener(AppCompatActivity ctx, int callbackId) {
        this.callbackId = callbackId;
        this.ctx = ctx;
    }

    @Override
    public final void onGlobalLayout() {
        switch (callbackId) {
            case 0 -> {
                PlayVideoActivity rt = (PlayVideoActivity) ctx;

                // Global layout fires again and again. isPaused acts as a one-shot flag, so the
                // banner is set up and loaded only once.
                if (!rt.isPaused) {
                    rt.isPaused = true;
                    rt.adView.setAdUnitId("YOUR_AD_UNIT_ID");
                    AdSize adSize = getAdSize(rt);
                    rt.adView.setAdSize(adSize);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    rt.adView.loadAd(adRequest);
                }
            }

            default -> {
                PlayVideoActivity st = (PlayVideoActivity) ctx;

                if (!st.isPaused) {
                    st.isPaused = true;
                    st.adView.setAdUnitId("YOUR_AD_UNIT_ID");
                    AdSize adSize = getAdSize(st);
                    st.adView.setAdSize(adSize);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    st.adView.loadAd(adRequest);
                }
            }
        }
    }


    private AdSize getAdSize(AppCompatActivity confActivity) {
        // The screen width is used when the ad container has not been laid out yet.
        Display display = confActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels;
        // density turns pixels into dp. For example, 1080 px at density 2.625 gives 411 dp after
        // truncation.
        float density = outMetrics.density;


        int adWidth;
        switch (callbackId) {
            case 0 -> {
                PlayVideoActivity border = (PlayVideoActivity) ctx;
                // A width of 0 means the container hasn't been measured yet.
                widthPixels = border.adContainer.getWidth();
                if (widthPixels == 0) {
                    widthPixels = outMetrics.widthPixels;
                }

                // The cast drops the fraction, so the requested width never exceeds the space
                // available.
                adWidth = (int) (widthPixels / density);
                return AdSize.getPortraitInlineAdaptiveBannerAdSize(border, adWidth);
            }

            default -> {
                PlayVideoActivity sp = (PlayVideoActivity) ctx;
                widthPixels = sp.adContainer.getWidth();
                if (widthPixels == 0) {
                    widthPixels = outMetrics.widthPixels;
                }

                adWidth = (int) (widthPixels / density);
                return AdSize.getPortraitInlineAdaptiveBannerAdSize(sp, adWidth);

            }
        }
    }



}
