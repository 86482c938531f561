package com.calrodor.blureditor.videoblur;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowView;

/**
 * Test host setup: Robolectric renders no video into a TextureView. This shadow hands out, as the
 * current frame, a black-and-white checkerboard of the view's size (8 px squares).
 */
@Implements(TextureView.class)
public class TextureViewWithFrame extends ShadowView {
    @Implementation
    protected Bitmap getBitmap() {
        int w = Math.max(1, realView.getWidth());
        int h = Math.max(1, realView.getHeight());
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = ((x / 8 + y / 8) % 2 == 0) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
