// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdView (not served by Maven Central):
// a plain empty View. Loading sends nothing and shows nothing; the app sets no listener on it.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Checks nothing here; the SDK throws IllegalStateException when the ad size or ad unit id is
     * unset.
     */
    public void loadAd(AdRequest request) {
    }

    /** Nothing is ever loaded, so like an empty real AdView it takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
