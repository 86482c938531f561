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
        Bitmap frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                frame.setPixel(x, y, ((x / 8 + y / 8) % 2 == 0) ? Color.BLACK : Color.WHITE);
            }
        }
        return frame;
    }
}
