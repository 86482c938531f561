/*
 * Drives FaceCalroDorActivity, the box-blur editor, on a 3 s 320x240 clip under Robolectric. The
 * @Before step starts the screen, waits for the blur box to show and advances the looper 600 ms,
 * so every test begins from a playing, laid-out editor. Tests check the opening sizes and labels,
 * the blurred preview bitmap, the ratio buttons and radius bar, and saving, where output frames
 * are compared region by region with the source. save() clicks save and returns the path handed to
 * PlayVideoActivity, while the last tests reopen the screen on altered metadata or a silent clip.
 */
package com.calrodor.blureditor.videoblur;

import static com.calrodor.blureditor.videoblur.BlurTestSupport.difference;
import static com.calrodor.blureditor.videoblur.BlurTestSupport.editorIntent;
import static com.calrodor.blureditor.videoblur.BlurTestSupport.frame;
import static com.calrodor.blureditor.videoblur.BlurTestSupport.waitUntil;
import static com.calrodor.blureditor.videocrop.EditorTestSupport.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;

import com.calrodor.blureditor.R;
import com.calrodor.blureditor.playvideo.PlayVideoActivity;
import com.calrodor.blureditor.videocrop.CutBlurView;
import com.calrodor.blureditor.videocrop.DurView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.time.Duration;

import testutil.MediaScannerThatCompletes;
import testutil.TestVideo;

/** The face blur editor on a real 3 s 320x240 clip: open, blur preview, ratios, radius, save. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaScannerThatCompletes.class)
public class FaceBlurEditorTest {
    /**
     * Parallel to RATIOS: button i should give the box a width-to-height ratio of RATIOS[i].
     */
    private static final int[] RATIO_BUTTONS = {R.id.btn_original, R.id.btn_square, R.id.btn_landscape,
            R.id.btn_portrait, R.id.btn_univision, R.id.btn_ultrawide, R.id.btn_43, R.id.btn_32, R.id.btn_23,
            R.id.btn_54, R.id.btn_45, R.id.btn_75, R.id.btn_57, R.id.btn_21, R.id.btn_12, R.id.btn_whatsapp,
            R.id.btn_free};
    /**
     * The original ratio is the clip's own 320/240; 0 marks the free button, whose ratio the loop
     * below does not check.
     */
    private static final float[] RATIOS = {320 / 240f, 1, 16 / 9f, 9 / 16f, 18 / 9f, 22 / 9f, 4 / 3f, 3 / 2f,
            2 / 3f, 5 / 4f, 4 / 5f, 7 / 5f, 5 / 7f, 2, 1 / 2f, 9 / 16f, 0};

    private File video;
    private FaceCalroDorActivity editor;

    @Before
    public void open() throws Exception {
        // BlurTestSupport.start opens the editor with an intent from editorIntent; the wait covers
        // the box appearing after start returns.
        video = BlurTestSupport.video("face.mp4", 320, 240);
        editor = BlurTestSupport.start(FaceCalroDorActivity.class, editorIntent(FaceCalroDorActivity.class, video));
        waitUntil(() -> editor.cutBlurView.getVisibility() == View.VISIBLE);
        // Advancing 600 ms lets work posted with a delay run before any test body.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void opensWithThePreviewAndBlurBoxSizedTheWholeClipTrimmedAndRadius50() throws Exception {
        // The preview matches the clip's 320x240 and the box starts as the whole frame, centred
        // with equal top and bottom margins.
        assertEquals(320, editor.textureView.getLayoutParams().width);
        assertEquals(240, editor.textureView.getLayoutParams().height);
        CutBlurView box = editor.cutBlurView;
        assertEquals(box.marginTop, box.marginBottom, 0.5f);
        assertEquals(320, box.getRectWidth());
        assertEquals(240, box.getRectHeight());
        assertEquals(TestVideo.probe(video).durationMs, editor.durView.duration);
        // Labels carry a leading space; the end label shows the 3 s duration.
        assertEquals(" 00:00:00", editor.cutStartText.getText().toString());
        assertEquals(" 00:00:03", editor.cutEndText.getText().toString());
        assertEquals(50, editor.radiusSeekBar.getProgress());
        assertEquals(50, box.getBlurRadius());
        assertTrue(editor.mediaPlayer.isPlaying());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theBoxShowsTheBlurredPictureUnderIt() throws Exception {
        CutBlurView box = editor.cutBlurView;
        // The box's bitmap is filled some time after opening, so the test waits for it.
        waitUntil(() -> box.bitmap != null);
        Bitmap blurred = box.bitmap;
        // The checkerboard under the box is only black and white; blurred, its middle is grey.
        int middle = blurred.getPixel(blurred.getWidth() / 2, blurred.getHeight() / 2);
        assertTrue(Color.red(middle) > 40 && Color.red(middle) < 215);
    }

    @Test
    public void ratioButtonsShapeTheBoxAndHighlightThePressedOneAndTheRadiusBarSetsTheRadius() {
        int white = editor.getResources().getColor(R.color.white);
        int grey = editor.getResources().getColor(R.color.gray_bg);
        for (int i = 0; i < RATIO_BUTTONS.length; i++) {
            editor.findViewById(RATIO_BUTTONS[i]).performClick();
            // getCutArr is read as left, top, right, bottom: width over height is (b[2] − b[0]) /
            // (b[3] − b[1]), compared within 0.02.
            float[] b = editor.cutBlurView.getCutArr();
            if (RATIOS[i] > 0) {
                assertEquals("button " + i, RATIOS[i], (b[2] - b[0]) / (b[3] - b[1]), 0.02f);
            }
            // After each click only the pressed button is grey and every other ratio button is
            // white.
            for (int j = 0; j < RATIO_BUTTONS.length; j++) {
                int colour = ((ColorDrawable) editor.findViewById(RATIO_BUTTONS[j]).getBackground()).getColor();
                assertEquals("button " + j + " after " + i, j == i ? grey : white, colour);
            }
        }
        // Setting the bar's progress runs its listener, which updates both the box radius and the
        // label.
        editor.radiusSeekBar.setProgress(30);
        assertEquals(30, editor.cutBlurView.getBlurRadius());
        assertEquals("Blur Radius :30", editor.blurRadiusText.getText().toString());
    }

    @Test
    public void saveBlursTheBoxOfTheTrimmedClipAndOpensThePlayerAndCloseFinishes() throws Exception {
        // Square gives a 240x240 box; dragging the start handle to the bar's middle trims from 1.5
        // s, shown truncated as 00:00:01.
        editor.findViewById(R.id.btn_square).performClick();
        DurView trim = editor.durView;
        drag(trim, 1, trim.getHeight() / 2f, trim.getWidth() / 2f, trim.getHeight() / 2f);
        assertEquals(" 00:00:01", editor.cutStartText.getText().toString());
        float[] b = editor.cutBlurView.getCutArr();
        // Box edges are rounded to pixels before saving, for the region comparisons below.
        int left = Math.round(b[0]);
        int right = Math.round(b[2]);
        File saved = save();
        assertTrue(saved.getName().endsWith("-blur.mp4"));
        assertTrue(saved.getParent().endsWith("DCIM/calrodor"));
        assertFalse(editor.progressDialog.isShowing());
        TestVideo out = TestVideo.probe(saved);
        assertEquals(320, out.width);
        assertEquals(240, out.height);
        // Trimmed from 1.5 s: whole seconds 1 to 3, so the saved second 1 is the source's second 2.
        assertEquals(2000, out.durationMs, 150);
        // Saved second 1 corresponds to source second 2 after the trim, so these two frames show
        // the same picture.
        byte[] before = frame(video, 2);
        byte[] after = frame(saved, 1);
        // Inside the 240x240 box the picture is blurred; beside it the picture is unchanged.
        assertEquals(240, right - left);
        // Inside the box, inset 40 px on each side and over rows 40 to 200, the frames differ by
        // more than 10.
        assertTrue(difference(before, after, 320, left + 40, 40, right - 40, 200) > 10);
        // Strips beside the box keep a 4 px gap from its edge and are checked only when at least 4
        // px wide, so left ≥ 8 and right ≤ 312.
        if (left >= 8) {
            assertTrue(difference(before, after, 320, 0, 0, left - 4, 240) < 6);
        }
        if (right <= 312) {
            assertTrue(difference(before, after, 320, right + 4, 0, 320, 240) < 6);
        }

        editor.findViewById(R.id.gallery_close_button).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aBoxLargerThanTheVideoShowsTheNoticeInsteadOfSaving() {
        CutBlurView box = editor.cutBlurView;
        // Widening the box to 1.5 times the frame makes save show the notice instead.
        box.cropRight = box.cropLeft + box.getRectWidth() * 1.5f;
        editor.findViewById(R.id.btn_save).performClick();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertTrue(shadowOf(notice).getMessage().toString().startsWith("Please Crop Video Properly"));
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(notice.isShowing());
        // Both still null after OK, so no save was started.
        assertNull(editor.progressDialog);
        assertNull(editor.outputPath);
    }

    private File save() throws InterruptedException {
        editor.findViewById(R.id.btn_save).performClick();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(editor).getNextStartedActivity()) != null);
        assertEquals(PlayVideoActivity.class.getName(), next[0].getComponent().getClassName());
        return new File(next[0].getStringExtra("video_path"));
    }

    @Test
    public void aSecondSaveBlursTheSameBoxAndAVideoWithoutSoundSaves() throws Exception {
        editor.findViewById(R.id.btn_square).performClick();
        // Two saves of the same box must give practically identical frames (difference below 1);
        // the sleep gives the second save its own file name.
        byte[] once = frame(save(), 1);
        // Output names carry a time stamp to the second.
        Thread.sleep(1100);
        assertTrue(difference(once, frame(save(), 1), 320, 0, 0, 320, 240) < 1);

        File silent = BlurTestSupport.video("silent.mp4", 320, 240, false);
        // Reopening on the silent clip replaces the editor; its save keeps the 320 width.
        editor = BlurTestSupport.start(FaceCalroDorActivity.class, editorIntent(FaceCalroDorActivity.class, silent));
        waitUntil(() -> editor.cutBlurView.getVisibility() == View.VISIBLE);
        assertEquals(320, TestVideo.probe(save()).width);
    }

    @Test
    public void theSizeIsReadUprightAtEachTurnAndAVideoWithoutOneClosesTheScreen() {
        String path = video.getAbsolutePath();
        // Each row is rotation, expected width, expected height: 180 keeps 320x240, 270 swaps it
        // to 240x320.
        int[][] sizes = {{180, 320, 240}, {270, 240, 320}};
        for (int[] size : sizes) {
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "" + size[0]);
            // The static size is reset before each create, so a value left by an earlier run
            // cannot pass the check.
            FaceCalroDorActivity.outWidth = FaceCalroDorActivity.outHeight = 0;
            // create() alone suffices: these asserts show the size is set during onCreate.
            Robolectric.buildActivity(FaceCalroDorActivity.class, editorIntent(FaceCalroDorActivity.class, video)).create();
            assertEquals(size[1], FaceCalroDorActivity.outWidth);
            assertEquals(size[2], FaceCalroDorActivity.outHeight);
        }
        // With the width metadata reading null, the screen finishes from create alone.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, null);
        assertTrue(Robolectric.buildActivity(FaceCalroDorActivity.class, editorIntent(FaceCalroDorActivity.class, video))
                .create().get().isFinishing());
    }
}
