/*
 * Robolectric tests that drive the editor on a clip encoded by ffmpeg, so saves do real encoding
 * and their output is probed and sampled from the saved file. Setup builds the clip, starts the
 * editor laid out before its player is prepared, waits for the crop box and then lets looper time
 * pass. Tests press views, send synthetic touches through tap and drag, and save through
 * saveAndWaitForPlayer. That helper waits for the handoff to PlayVideoActivity. Static fields such
 * as blurWidth and defaultColor are read directly, so they reflect the editor most recently
 * created in the test.
 */
package com.calrodor.blureditor.videoblur;

import static com.calrodor.blureditor.videoblur.BlurTestSupport.editorIntent;
import static com.calrodor.blureditor.videoblur.BlurTestSupport.frame;
import static com.calrodor.blureditor.videoblur.BlurTestSupport.pixel;
import static com.calrodor.blureditor.videoblur.BlurTestSupport.waitUntil;
import static com.calrodor.blureditor.videocrop.EditorTestSupport.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.calrodor.blureditor.R;
import com.calrodor.blureditor.playvideo.PlayVideoActivity;
import com.calrodor.blureditor.videocrop.CutBlurSquareView;
import com.calrodor.blureditor.videocrop.DurView;
import com.github.gzuliyujiang.colorpicker.BrightnessGradientView;
import com.github.gzuliyujiang.colorpicker.ColorGradientView;
import com.github.gzuliyujiang.colorpicker.ColorPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.time.Duration;

import testutil.MediaScannerThatCompletes;
import testutil.TestVideo;

/** The square/colour blur editor on a real 3 s 320x240 clip, and the colour picker screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaScannerThatCompletes.class)
public class BlurColorEditorTest {
    private File video;
    private BlurColorVideoActivity editor;

    /**
     * waitUntil polls in real time because preparing the clip can take seconds. The 600 ms idle
     * lets delayed steps posted after the box appears run before any test acts.
     */
    @Before
    public void open() throws Exception {
        video = BlurTestSupport.video("square.mp4", 320, 240);
        editor = BlurTestSupport.start(BlurColorVideoActivity.class, editorIntent(BlurColorVideoActivity.class, video));
        waitUntil(() -> editor.cutBlurView.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Sends a down and an up at one view-local point, 10 ms apart with a shared down time,
     * straight to the view. The idle then runs whatever its listeners posted.
     */
    static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The one-element array lets the polling lambda keep the intent it found, since a lambda
     * cannot assign a local. The save is done only when the player is started with outputPath as
     * "video_path", the progress dialog is gone and the name ends in "-crop.mp4".
     */
    private File saveAndWaitForPlayer() throws InterruptedException {
        editor.findViewById(R.id.btn_save).performClick();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(editor).getNextStartedActivity()) != null);
        assertEquals(PlayVideoActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(editor.outputPath, next[0].getStringExtra("video_path"));
        assertFalse(editor.progressDialog.isShowing());
        File saved = new File(editor.outputPath);
        assertTrue(saved.getName().endsWith("-crop.mp4"));
        return saved;
    }

    /**
     * The 320x240 metadata fill the static size and the video layout. The preview frame is square,
     * with the crop view and mainFrameWidth matching its side. The trim view holds the probed
     * length, and the end label reads " 00:00:03" with a leading space.
     */
    @Test
    public void opensWithMetadataReadThePreviewAndSquareSizedAndTheWholeClipTrimmed() throws Exception {
        assertEquals(320, BlurColorVideoActivity.blurWidth);
        assertEquals(240, BlurColorVideoActivity.blurHeight);
        assertEquals(320, editor.videoLayout.getLayoutParams().width);
        assertEquals(240, editor.videoLayout.getLayoutParams().height);
        assertEquals(editor.mainFrame.getWidth(), editor.mainFrame.getHeight());
        assertEquals(editor.mainFrame.getWidth(), editor.cutBlurView.getLayoutParams().width);
        assertEquals(editor.mainFrame.getWidth(), BlurColorVideoActivity.mainFrameWidth);
        assertEquals(TestVideo.probe(video).durationMs, editor.durationView.duration);
        assertEquals(" 00:00:03", editor.cutEndText.getText().toString());
        assertTrue(editor.mediaPlayer.isPlaying());
    }

    /**
     * The colour tab is number 2 and turns cropSubArea on; the blur tab is 1 and turns it off. A
     * radius of 20 reaches both the crop view and the label.
     */
    @Test
    public void blurTabShowsTheRadiusAndColourTabTheColourControls() {
        editor.colorButton.performClick();
        assertEquals(2, editor.selectedTab);
        assertEquals(View.VISIBLE, editor.colorLayout.getVisibility());
        assertEquals(View.GONE, editor.radiusLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.colorPickerButton.getVisibility());
        assertTrue(editor.cutBlurView.cropSubArea);
        editor.blurButton.performClick();
        assertEquals(1, editor.selectedTab);
        assertEquals(View.GONE, editor.colorLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.radiusLayout.getVisibility());
        assertFalse(editor.cutBlurView.cropSubArea);
        editor.radiusSeekBar.setProgress(20);
        assertEquals(20, editor.cutBlurView.getBlurRadius());
        assertEquals("Blur Radius :20", editor.blurRadiusText.getText().toString());
    }

    /**
     * A tap two thirds across the panel's top edge picks a colour that must land in defaultColor
     * and in both buttons' backgrounds. A tap on the brightness bar then moves defaultColor away
     * from it. The dialog opens from pickerButton and colorPickerButton, and closeBtn and
     * btn_closeBtn each close it.
     */
    @Test
    public void thePickerDialogSetsTheColourAndItsCloseButtonsCloseIt() {
        editor.colorButton.performClick();
        editor.pickerButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = editor.dialog;
        assertTrue(dialog.isShowing());
        ColorGradientView panel = dialog.findViewById(R.id.color_picker_panel);
        BrightnessGradientView bar = dialog.findViewById(R.id.color_picker_bright);
        tap(panel, panel.getWidth() * 2 / 3f, 0);
        int picked = panel.getColor();
        assertEquals(picked, BlurColorVideoActivity.defaultColor);
        assertEquals(picked, ((ColorDrawable) editor.pickerButton.getBackground()).getColor());
        Button inDialog = dialog.findViewById(R.id.color_picker_button);
        assertEquals(picked, ((ColorDrawable) inDialog.getBackground()).getColor());
        tap(bar, bar.getWidth() / 2f, bar.getHeight() / 2f);
        assertNotEquals(picked, BlurColorVideoActivity.defaultColor);
        dialog.findViewById(R.id.closeBtn).performClick();
        assertFalse(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        editor.colorPickerButton.performClick();
        assertTrue(editor.dialog.isShowing());
        editor.dialog.findViewById(R.id.btn_closeBtn).performClick();
        assertFalse(editor.dialog.isShowing());
    }

    @Test
    public void saveOnTheBlurTabPutsTheTrimmedVideoOnItsBlurredCopy() throws Exception {
        DurView trim = editor.durationView;
        // Dragging from x = 1 to the middle of the trim view moves the start label to one second.
        drag(trim, 1, trim.getHeight() / 2f, trim.getWidth() / 2f, trim.getHeight() / 2f);
        assertEquals(" 00:00:01", editor.cutStartText.getText().toString());
        TestVideo out = TestVideo.probe(saveAndWaitForPlayer());
        // The output takes the square preview side for both width and height, and its length is
        // checked within 150 ms.
        int side = editor.mainFrame.getWidth();
        assertEquals(side, out.width);
        assertEquals(side, out.height);
        // Trimmed from 1.5 s: whole seconds 1 to 3.
        assertEquals(2000, out.durationMs, 150);
        editor.findViewById(R.id.gallery_close_button).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveOnTheColourTabPutsTheVideoOnASquareOfTheChosenColour() throws Exception {
        editor.colorButton.performClick();
        editor.colorPickerButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ColorGradientView panel = editor.dialog.findViewById(R.id.color_picker_panel);
        // The panel's top-left corner gives pure red, checked next against defaultColor.
        tap(panel, 0, 0);
        editor.dialog.findViewById(R.id.closeBtn).performClick();
        assertEquals(Color.RED, BlurColorVideoActivity.defaultColor);
        File saved = saveAndWaitForPlayer();
        TestVideo out = TestVideo.probe(saved);
        int side = editor.mainFrame.getWidth();
        assertEquals(side, out.width);
        assertEquals(3000, out.durationMs, 150);
        // No trim, so the full 3000 ms is expected. Pixel (2, 2) of the frame at second one sits
        // on the coloured square, and the 220 and 40 thresholds leave room for encoding loss.
        int corner = pixel(frame(saved, 1), out.width, 2, 2);
        assertTrue(Color.red(corner) > 220 && Color.green(corner) < 40 && Color.blue(corner) < 40);
    }

    @Test
    public void aBoxLargerThanTheVideoShowsTheNoticeInsteadOfSaving() {
        CutBlurSquareView box = editor.cutBlurView;
        // Puts the right edge 1.5 times getRectWidth past the left, so the box no longer fits. The
        // notice replaces the save, and outputPath staying null shows none started.
        box.cutRight = box.cutLeft + box.getRectWidth() * 1.5f;
        editor.findViewById(R.id.btn_save).performClick();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(notice).getMessage().toString().startsWith("Please Crop Video Properly"));
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(notice.isShowing());
        assertNull(editor.outputPath);
    }

    @Test
    public void aVideoWithoutSoundSavesOnBothTabsAndOneTurnedThreeQuartersIsMeasuredUpright() throws Exception {
        editor = BlurTestSupport.start(BlurColorVideoActivity.class,
                editorIntent(BlurColorVideoActivity.class, BlurTestSupport.video("silent.mp4", 320, 240, false)));
        waitUntil(() -> editor.cutBlurView.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        int side = editor.mainFrame.getWidth();
        assertEquals(side, TestVideo.probe(saveAndWaitForPlayer()).width);
        editor.colorButton.performClick();
        // Output names carry a time stamp to the second.
        Thread.sleep(1100);
        assertEquals(side, TestVideo.probe(saveAndWaitForPlayer()).width);

        // The rotation is added to the setup clip, not the silent one. A new editor that is only
        // created reads 270 and swaps the static size to 240x320.
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "270");
        Robolectric.buildActivity(BlurColorVideoActivity.class, editorIntent(BlurColorVideoActivity.class, video)).create();
        assertEquals(240, BlurColorVideoActivity.blurWidth);
        assertEquals(320, BlurColorVideoActivity.blurHeight);
    }

    @Test
    public void colorPickerScreenPanelMovesTheBarColoursTheTextAndOpensThePicker() {
        // A top-left tap on the panel turns the button text red and leaves the bar's base[0] at 0
        // within 1; a top-left tap on the bar turns the text black.
        ColorPickerActivity screen = Robolectric.setupActivity(ColorPickerActivity.class);
        ColorGradientView panel = screen.findViewById(R.id.color_picker_panel);
        tap(panel, 0, 0);
        assertEquals(Color.RED, screen.colorButton.getCurrentTextColor());
        assertEquals(0f, screen.brightnessView.base[0], 1f);
        tap(screen.brightnessView, 0, 0);
        assertEquals(Color.BLACK, screen.colorButton.getCurrentTextColor());
        screen.colorButton.performClick();
        // The button opens a ColorPicker dialog with its own starting colour. Picking its top-left
        // and pressing OK sets the text red again and closes the dialog.
        ColorPicker picker = (ColorPicker) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        assertEquals(-8390657, picker.colorGradientView.getColor());
        tap(picker.colorGradientView, 0, 0);
        picker.okButton.performClick();
        assertEquals(Color.RED, screen.colorButton.getCurrentTextColor());
        assertFalse(picker.isShowing());
    }
}
