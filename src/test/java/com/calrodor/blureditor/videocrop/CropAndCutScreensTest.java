/*
 * Drives the crop screen CropVideoActivity and the cut screen CutVideo on the 3 s 320x240 clip
 * from EditorTestSupport. Helpers read back which resource a background or icon was created from,
 * and the crop box's aspect ratio, so highlights and box shapes can be compared with R ids and
 * numbers. The crop tests cover opening, the ratio and speed panels, and the next step, which
 * works out the output size and path without writing a file. The cut test drags the start handle
 * and checks the labels, the player position and the next and back buttons.
 */
package com.calrodor.blureditor.videocrop;

import static com.calrodor.blureditor.videocrop.EditorTestSupport.drag;
import static com.calrodor.blureditor.videocrop.EditorTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.calrodor.blureditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import testutil.TestVideo;

/** CropVideoActivity (ratio and speed crop screen) and CutVideo (cut screen) on a real clip. */
@RunWith(RobolectricTestRunner.class)
public class CropAndCutScreensTest {

    /**
     * The drawable's shadow records the resource id it was created from, which lets highlights and
     * icons be compared with R ids.
     */
    private static int resOf(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static int iconOf(ImageView view) {
        return resOf(view.getDrawable());
    }

    /**
     * getCutArr is read as left, top, right, bottom, so this is box width over height.
     */
    private static float boxRatio(CutView box) {
        float[] b = box.getCutArr();
        return (b[2] - b[0]) / (b[3] - b[1]);
    }

    private CropVideoActivity openCropScreen(File video) throws InterruptedException {
        CropVideoActivity screen = EditorTestSupport.open(CropVideoActivity.class, video);
        // The crop box shows after the screen opens; the extra 50 ms runs work posted just after.
        waitUntil(() -> screen.cropView.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return screen;
    }

    @Test
    public void cropScreenOpensSizedWithTheOriginalRatioAndTheWholeClip() throws Exception {
        File video = EditorTestSupport.video();
        CropVideoActivity screen = openCropScreen(video);
        assertEquals(320, screen.videoView.getLayoutParams().width);
        assertEquals(240, screen.videoView.getLayoutParams().height);
        // The box opens at the clip's own 320/240 ratio with the original button highlighted.
        assertEquals(320 / 240f, boxRatio(screen.cropView), 0.01f);
        assertEquals(R.drawable.orange_fifteen_corner_bac, resOf(screen.originalRateButton.getBackground()));
        assertEquals(R.mipmap.iv_original_rate_checked, iconOf(screen.cutRatioIcon));
        assertEquals(TestVideo.probe(video).durationMs, screen.rangeView.duration);
        assertEquals(" 00:00:03", screen.cutEndTimeText.getText().toString());
        assertTrue(screen.player.isPlaying());
    }

    @Test
    public void ratioAndSpeedPanelsSetTheBoxThePlayersSpeedAndTheCutTimes() throws Exception {
        CropVideoActivity screen = openCropScreen(EditorTestSupport.video());
        screen.findViewById(R.id.tv_one_to_one).performClick();
        assertEquals(1f, boxRatio(screen.cropView), 0.01f);
        assertEquals(R.drawable.orange_fifteen_corner_bac, resOf(screen.oneToOneButton.getBackground()));
        // Picking 1:1 moves the highlight; the original button falls back to a plain colour
        // background.
        assertTrue(screen.originalRateButton.getBackground() instanceof ColorDrawable);
        assertEquals(R.mipmap.iv_one_one_checked, iconOf(screen.cutRatioIcon));

        // The speed panel hides the ratio panel and the crop box, and shows the ratio icon
        // unchecked.
        screen.findViewById(R.id.iv_edit_speed).performClick();
        assertEquals(View.VISIBLE, screen.speedLayout.getVisibility());
        assertEquals(View.GONE, screen.ratioLayout.getVisibility());
        assertEquals(View.GONE, screen.cropView.getVisibility());
        assertEquals(R.mipmap.iv_speed_on, iconOf(screen.speedIcon));
        assertEquals(R.mipmap.iv_one_one_unchecked, iconOf(screen.cutRatioIcon));

        // At 2x the 3 s clip plays in 1.5 s, shown truncated as 00:00:01.
        screen.findViewById(R.id.tv_extreme_high).performClick();
        assertEquals(2.0f, screen.speed, 0f);
        assertEquals(" 00:00:01", screen.cutEndTimeText.getText().toString());
        screen.player.seekTo(0);
        // One second of looper time at 2x moves the player from 0 to 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(2000, screen.player.getCurrentPosition());

        // Returning to the ratio panel shows the box again and restores the 1:1 icon as checked.
        screen.findViewById(R.id.iv_cut_ratio).performClick();
        assertEquals(View.VISIBLE, screen.ratioLayout.getVisibility());
        assertEquals(View.GONE, screen.speedLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.cropView.getVisibility());
        assertEquals(R.mipmap.iv_speed_off, iconOf(screen.speedIcon));
        assertEquals(R.mipmap.iv_one_one_checked, iconOf(screen.cutRatioIcon));
    }

    @Test
    public void nextStopsThePlayerAndComputesTheCropAndBackFinishes() throws Exception {
        CropVideoActivity screen = openCropScreen(EditorTestSupport.video());
        screen.findViewById(R.id.tv_one_to_one).performClick();
        // Next stops playback; a 1:1 box on the 240 px high clip gives 240x240.
        screen.findViewById(R.id.tv_next).performClick();
        assertFalse(screen.player.isPlaying());
        assertEquals(240, screen.mediaWidth);
        assertEquals(240, screen.mediaHeight);
        assertTrue(screen.outPutCutPath.endsWith("-crop.mp4"));
        // The output path is chosen but no file exists yet after next.
        assertFalse(new File(screen.outPutCutPath).exists());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cutScreenOpensAndItsTrimHandlesMoveLabelsAndPlayerThenNextAndBack() throws Exception {
        File video = EditorTestSupport.video();
        CutVideo screen = EditorTestSupport.open(CutVideo.class, video);
        // The cut screen is ready once its raw range end is set; the extra 50 ms runs work posted
        // after that.
        waitUntil(() -> screen.rangeEndRaw > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(1.0f, screen.speedRatio, 0f);
        assertEquals(320, screen.textureView.getLayoutParams().width);
        assertEquals(240, screen.textureView.getLayoutParams().height);
        assertEquals(TestVideo.probe(video).durationMs, screen.durView.duration);
        assertEquals(" 00:00:03", screen.cutEndView.getText().toString());

        DurView trim = screen.durView;
        // Dragging the start handle to a third of the bar moves it to about 1 s of 3 s (within 20
        // ms), leaving 2 s selected, and seeks the player to the new start.
        drag(trim, 1, trim.getHeight() / 2f, trim.getWidth() / 3f, trim.getHeight() / 2f);
        assertEquals(" 00:00:01", screen.cutStartView.getText().toString());
        assertEquals(" 00:00:02", screen.selectedTimeView.getText().toString());
        assertEquals(screen.rangeStartRaw, screen.mediaPlayer.getCurrentPosition());
        assertEquals(trim.duration / 3f, screen.rangeStartRaw, 20);

        screen.findViewById(R.id.tv_next).performClick();
        assertFalse(screen.mediaPlayer.isPlaying());
        assertTrue(screen.outputPath.endsWith("-cut.mp4"));
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
