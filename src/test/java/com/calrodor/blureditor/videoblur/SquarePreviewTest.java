package com.calrodor.blureditor.videoblur;

import static com.calrodor.blureditor.videoblur.BlurTestSupport.editorIntent;
import static com.calrodor.blureditor.videoblur.BlurTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;

import com.calrodor.blureditor.videocrop.CutBlurSquareView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import testutil.MediaScannerThatCompletes;

/**
 * The square editor's blurred preview (androidx.activity.MultiplexedRunnable's capture-and-blur task, run by the
 * square's refresh timer): the frame under the box blurred on the blur tab, the chosen colour on
 * the colour tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaScannerThatCompletes.class)
public class SquarePreviewTest {

    private static BlurColorVideoActivity openWithSquareCaptured(String name) throws Exception {
        File video = BlurTestSupport.video(name, 320, 240);
        BlurColorVideoActivity editor = Robolectric.buildActivity(BlurColorVideoActivity.class,
                editorIntent(BlurColorVideoActivity.class, video)).setup().get();
        // Waits for both the box and its first capture, so tests start from a filled bitmap.
        waitUntil(() -> editor.cutBlurView.getVisibility() == View.VISIBLE && editor.cutBlurView.bitmap != null);
        return editor;
    }

    @Test
    public void theSquareShowsTheBlurredFrameThenThePlainColour() throws Exception {
        BlurColorVideoActivity editor = openWithSquareCaptured("preview.mp4");
        CutBlurSquareView square = editor.cutBlurView;
        // The checkerboard under the box is only black and white; blurred, its middle is grey.
        int middle = square.bitmap.getPixel(square.bitmap.getWidth() / 2, square.bitmap.getHeight() / 2);
        assertTrue(Integer.toHexString(middle), Color.red(middle) > 40 && Color.red(middle) < 215);

        editor.colorButton.performClick();
        // Cleared so the wait sees a fresh capture by the refresh timer, not the earlier blurred
        // one.
        square.bitmap = null;
        waitUntil(() -> square.bitmap != null);
        // Capture width is the frame width over scaleFactor, truncated by the int cast.
        assertEquals((int) (editor.textureView.getWidth() / square.scaleFactor), square.bitmap.getWidth());
        // On the colour tab, the capture is filled with the default colour.
        assertEquals(BlurColorVideoActivity.defaultColor, square.bitmap.getPixel(square.bitmap.getWidth() / 2, square.bitmap.getHeight() / 2));
    }

    @Test
    public void aBoxAtTheFramesEdgeOrWithNoWidthIsCapturedFromInsideTheFrame() throws Exception {
        BlurColorVideoActivity editor = openWithSquareCaptured("edge.mp4");
        CutBlurSquareView square = editor.cutBlurView;
        int frameWidth = editor.textureView.getWidth();
        // The whole frame's width, 40 px in from the left: the capture keeps the frame's width.
        square.cutLeft += 40;
        square.cutRight += 40;
        square.bitmap = null;
        waitUntil(() -> square.bitmap != null);
        // Shifted 40 px, yet the capture is still the whole frame's width, scaled.
        assertEquals((int) (frameWidth / square.scaleFactor), square.bitmap.getWidth());
        // No width, 100 px in from the left and 20 px down: the frame from there on.
        square.cutRight = square.cutLeft = square.leftMargin + 100;
        square.cutTop += 20;
        square.bitmap = null;
        waitUntil(() -> square.bitmap != null);
        // From 100 px in and 20 px down, the capture is the rest of the frame: width - 100 by
        // height - 20, scaled.
        assertEquals((int) ((frameWidth - 100) / square.scaleFactor), square.bitmap.getWidth());
        assertEquals((int) ((editor.textureView.getHeight() - 20) / square.scaleFactor), square.bitmap.getHeight());
    }
}
