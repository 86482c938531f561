package testutil;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextureView;

/**
 * Test host setup: Robolectric renders no video into a TextureView. This shadow hands out, as the
 * current frame, a black-and-white checkerboard of the view's size (8 px squares). It is set for
 * every test in robolectric.properties: Robolectric shares one sandbox between test classes, and a
 * shadow of a class it already shadows must be the same in all of them.
 */
@Implements(TextureView.class)
public class TextureViewWithFrame extends ShadowTextureView {
    @Implementation
    protected Bitmap getBitmap() {
        // A view not yet laid out has zero size, and Bitmap.createBitmap throws on a zero side, so
        // each side is at least 1 px.
        int w = Math.max(1, realView.getWidth());
        int h = Math.max(1, realView.getHeight());
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // The parity of the square picks the colour: (0,0) is black, (8,0) is white, (8,8)
                // is black.
                pixels[y * w + x] = ((x / 8 + y / 8) % 2 == 0) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
