package com.calrodor.blureditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The app's own blur (AppUtils.blurBitmap), which the blur boxes of the editors show. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppBlurTest {

    @Test
    public void blurSoftensASharpEdgeAndKeepsTheSize() {
        // Columns 0 to 19 are black and 20 to 39 are white, a hard edge between 19 and 20.
        Bitmap sharp = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                sharp.setPixel(x, y, x < 20 ? Color.BLACK : Color.WHITE);
            }
        }

        // The test expects columns 0 and 39, far beyond radius 3 from the edge, to stay pure.
        Bitmap blurred = AppUtils.blurBitmap(sharp, 3);

        assertEquals(40, blurred.getWidth());
        assertEquals(20, blurred.getHeight());
        // Both sides of the edge turn grey, darker on the black side.
        int left = Color.red(blurred.getPixel(19, 10));
        int right = Color.red(blurred.getPixel(20, 10));
        // Red alone gives the grey level, since black, white and grey have equal channels.
        assertTrue(left > 0 && left < right && right < 255);
        // Far from the edge nothing changes, and the source is left as it was.
        assertEquals(Color.BLACK, blurred.getPixel(0, 10));
        assertEquals(Color.WHITE, blurred.getPixel(39, 10));
        // Shows the blur returns a new bitmap and leaves the one passed in unchanged.
        assertEquals(Color.BLACK, sharp.getPixel(19, 10));
    }
}
