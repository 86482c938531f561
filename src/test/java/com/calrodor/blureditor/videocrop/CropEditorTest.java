/*
 * Drives the crop editor activity under Robolectric on a real ffmpeg-made 320x240 clip, then
 * measures what it saves with ffprobe. Before each test, open() makes the clip and starts the
 * editor through EditorTestSupport. It then pumps the main looper until the crop box is visible.
 * Tests press ratio buttons, drag the box and the trim bar with synthetic touches, and save.
 * saveAndWaitForPlayer is the shared save path: it pumps the looper until the player activity is
 * started, then checks the intent, the media scan and the closed progress dialog.
 */
package com.calrodor.blureditor.videocrop;

import static com.calrodor.blureditor.videocrop.EditorTestSupport.drag;
import static com.calrodor.blureditor.videocrop.EditorTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.calrodor.blureditor.R;
import com.calrodor.blureditor.playvideo.PlayVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import testutil.MediaScannerThatCompletes;
import testutil.TestVideo;

/** The crop editor on a real 3 s 320x240 clip: open, ratios, dragging, save with ffmpeg. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaScannerThatCompletes.class)
public class CropEditorTest {
    /**
     * Parallel to RATIOS: clicking button i must give a box whose width over height is RATIOS[i].
     */
    private static final int[] RATIO_BUTTONS = {R.id.btn_original, R.id.btn_square, R.id.btn_landscape,
            R.id.btn_portrait, R.id.btn_univision, R.id.btn_ultrawide, R.id.btn_43, R.id.btn_32, R.id.btn_23,
            R.id.btn_54, R.id.btn_45, R.id.btn_75, R.id.btn_57, R.id.btn_21, R.id.btn_12, R.id.btn_whatsapp};
    /**
     * The first entry is the clip's own 320/240 for the original button; portrait and the last
     * button both expect 9/16.
     */
    private static final float[] RATIOS = {320 / 240f, 1, 16 / 9f, 9 / 16f, 18 / 9f, 22 / 9f, 4 / 3f, 3 / 2f,
            2 / 3f, 5 / 4f, 4 / 5f, 7 / 5f, 5 / 7f, 2, 1 / 2f, 9 / 16f};

    private File video;
    private BlurCropVideoActivity editor;

    @Before
    public void open() throws Exception {
        video = EditorTestSupport.video();
        editor = EditorTestSupport.open(BlurCropVideoActivity.class, video);
        waitUntil(() -> editor.cutView.getVisibility() == View.VISIBLE);
        // Runs 50 ms more of the main looper's clock, so work posted as the box became visible is
        // handled before a test touches it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private File saveAndWaitForPlayer() throws InterruptedException {
        editor.findViewById(R.id.btn_save).performClick();
        // A one-element array lets the lambda below store the intent, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it is kept in the same call
        // that tests it.
        waitUntil(() -> (next[0] = shadowOf(editor).getNextStartedActivity()) != null);
        assertEquals(PlayVideoActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(editor.outputPath, next[0].getStringExtra("video_path"));
        assertArrayEquals(new String[]{editor.outputPath}, MediaScannerThatCompletes.lastPaths);
        // The progress dialog must still be the latest dialog, so nothing else was shown after it.
        assertSame(editor.progressDialog, ShadowDialog.getLatestDialog());
        assertFalse(editor.progressDialog.isShowing());
        return new File(editor.outputPath);
    }

    @Test
    public void opensWithThePreviewSizedTheBoxOnItAndTheWholeClipOnTheTrimBar() throws Exception {
        // 3 725 000 ms is 3725 s, which is 1 h 2 min 5 s.
        assertEquals("01:02:05", BlurCropVideoActivity.formatTime(3_725_000));
        ViewGroup.LayoutParams preview = editor.textureView.getLayoutParams();
        assertEquals(320, preview.width);
        assertEquals(240, preview.height);
        CutView box = editor.cutView;
        // Box as left, top, right, bottom in video pixels: the whole 320x240 frame.
        assertArrayEquals(new float[]{0, 0, 320, 240}, box.getCutArr(), 0.5f);
        // Equal margins mean the box sits vertically centred in the view.
        assertEquals(box.marginTop, box.marginBottom, 1f);
        assertEquals(TestVideo.probe(video).durationMs, editor.durView.duration);
        // One thumbnail for each of the ten frames EditorTestSupport.video registers.
        waitUntil(() -> editor.durView.thumbnailStore.getItemCount() == 10);
        assertEquals(" 00:00:00", editor.cutStartTimeView.getText().toString());
        assertEquals(" 00:00:03", editor.cutEndTimeView.getText().toString());
        assertTrue(editor.mediaPlayer.isPlaying());
    }

    @Test
    public void eachRatioButtonShapesTheBoxAndIsTheOnlyOneHighlighted() {
        int white = editor.getResources().getColor(R.color.white);
        int grey = editor.getResources().getColor(R.color.gray_bg);
        for (int i = 0; i < RATIO_BUTTONS.length; i++) {
            editor.findViewById(RATIO_BUTTONS[i]).performClick();
            float[] b = editor.cutView.getCutArr();
            // Width over height of the box, within 0.02 of the expected ratio.
            assertEquals("button " + i, RATIOS[i], (b[2] - b[0]) / (b[3] - b[1]), 0.02f);
            for (int j = 0; j < RATIO_BUTTONS.length; j++) {
                int colour = ((ColorDrawable) editor.findViewById(RATIO_BUTTONS[j]).getBackground()).getColor();
                // Only the button just clicked is grey; all the others are white.
                assertEquals("button " + j + " after " + i, j == i ? grey : white, colour);
            }
        }
    }

    @Test
    public void draggingTheBoxAndTheTrimHandleDecideWhatIsCropped() throws Exception {
        editor.findViewById(R.id.btn_square).performClick();
        CutView box = editor.cutView;
        // The vertical middle of the 240-high square box, so x 160 lands inside it and x 300 on
        // its right edge.
        float middle = box.cropTop + 120;
        // Dragging the inside moves the square 20 px, from the centred left of 40 to 60.
        drag(box, 160, middle, 180, middle);
        assertEquals(60, box.cropLeft, 0.5f);
        // Dragging the right edge from 300 in to 220 leaves a 160 wide box, and the square ratio
        // shrinks its height to 160 as well.
        drag(box, 300, middle, 220, middle);
        assertArrayEquals(new float[]{60, 0, 220, 160}, box.getCutArr(), 0.5f);
        DurView trim = editor.durView;
        // Pulls the start handle from the bar's left end to a third of its width, so the start
        // becomes about 3000 / 3 = 1000 ms.
        drag(trim, 1, trim.getHeight() / 2f, trim.getWidth() / 3f, trim.getHeight() / 2f);
        assertEquals(trim.duration / 3f, editor.startCutTime, 20);
        assertEquals(" 00:00:01", editor.cutStartTimeView.getText().toString());

        TestVideo out = TestVideo.probe(saveAndWaitForPlayer());
        assertEquals(160, out.width);
        assertEquals(160, out.height);
        // The trimmed clip runs from 1000 ms to the 3000 ms end, which is 2000 ms, give or take
        // 150 ms.
        assertEquals(2000, out.durationMs, 150);
    }

    @Test
    public void draggingAnEdgeBackOutGrowsTheBoxAtItsRatio() {
        editor.findViewById(R.id.btn_square).performClick();
        CutView box = editor.cutView;
        float top = box.cropTop;
        // Pulls the right edge in by 80 px, then pushes it back out by 80 px.
        drag(box, 280, top + 120, 200, top + 120);
        drag(box, 200, top + 120, 280, top + 120);
        // Growing back restores the full centred 240x240 square, at its ratio.
        assertArrayEquals(new float[]{40, 0, 280, 240}, box.getCutArr(), 0.5f);
        // The same in and out again with the bottom edge, which must end at the same box.
        drag(box, 160, top + 240, 160, top + 160);
        drag(box, 160, top + 160, 160, top + 240);
        assertArrayEquals(new float[]{40, 0, 280, 240}, box.getCutArr(), 0.5f);
    }

    @Test
    public void aSecondSaveCropsTheSourceAgain() throws Exception {
        editor.findViewById(R.id.btn_square).performClick();
        saveAndWaitForPlayer();
        // Back from the player a while later: the next file's name (to the second) is a new one.
        Thread.sleep(1000);
        TestVideo out = TestVideo.probe(saveAndWaitForPlayer());
        // 240x240 is the square on the 240-high source.
        assertEquals(240, out.width);
        assertEquals(240, out.height);
    }

    @Test
    public void saveCropsTheClipIntoTheAppFolderAndOpensThePlayerAndCloseFinishes() throws Exception {
        File saved = saveAndWaitForPlayer();
        assertTrue(saved.getName().endsWith("-crop.mp4"));
        // The output lands in DCIM/calrodor under external storage, named with a -crop.mp4 ending.
        assertTrue(saved.getParent().endsWith("DCIM/calrodor"));
        TestVideo out = TestVideo.probe(saved);
        assertEquals(320, out.width);
        assertEquals(240, out.height);
        assertEquals(3000, out.durationMs, 150);

        editor.findViewById(R.id.gallery_closeBtn).performClick();
        // The close button finishes the editor.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aFailedSaveClosesTheProgressAndSaysSo() throws Exception {
        // With the source gone the save cannot succeed, so the editor's failure path runs.
        video.delete();
        editor.findViewById(R.id.btn_save).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Video processing failed", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.progressDialog.isShowing());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void aBoxLargerThanTheVideoShowsTheNoticeInsteadOfSaving() {
        CutView box = editor.cutView;
        // Moves the right edge so the box is 1.5 times getRectWidth() wide.
        box.cropRight = box.cropLeft + box.getRectWidth() * 1.5f;
        editor.findViewById(R.id.btn_save).performClick();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertTrue(shadowOf(notice).getMessage().toString().startsWith("Please Crop Video Properly"));
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dismissal posted by the button click run.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(notice.isShowing());
        // No progress dialog and no output path: saving never started.
        assertNull(editor.progressDialog);
        assertNull(editor.outputPath);
    }
}
