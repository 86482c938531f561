// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdSize (not served by Maven Central):
// a banner size in dp. Adaptive sizes keep the width asked for; their height is decided when an ad
// loads, which never happens with these stand-ins.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final int AUTO_HEIGHT = -2;

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getPortraitInlineAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, AUTO_HEIGHT);
    }

    /**
     * The SDK gives anchored banners a positive height based on the device; this stub gives
     * AUTO_HEIGHT (-2).
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, AUTO_HEIGHT);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
