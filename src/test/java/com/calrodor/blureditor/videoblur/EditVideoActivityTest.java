/*
 * Drives EditVideoActivity, the blur-background editor, under Robolectric on generated clips and
 * checks its layout, playback, trim, panels, export and shutdown. Every test goes through open(),
 * which builds the activity with the clip's path, reports both surfaces as created, fires the
 * preview player's prepared callback and drains the main looper, so assertions see the settled
 * screen. Tests then click buttons or dispatch synthetic touches and read layout params, flags and
 * player states. export() starts a save, waits for the hand-off to PlayVideoActivity and probes
 * the written file. Each call to open() replaces both fields, so one test can reopen the screen on
 * another clip.
 */
package com.calrodor.blureditor.videoblur;

import static com.calrodor.blureditor.videoblur.BlurTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.calrodor.blureditor.R;
import com.calrodor.blureditor.playvideo.PlayVideoActivity;
import com.calrodor.blureditor.videoblur.customlayout.VideoSliceSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import testutil.MediaScannerThatCompletes;
import testutil.TestVideo;

/**
 * The blur-background editor on real 3 s clips. Host setup: Robolectric draws no surfaces, so the
 * test tells the two SurfaceViews' callbacks that their surfaces exist, and delivers the preview
 * player's "prepared" event that a device posts after MediaPlayer.create's prepare.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaScannerThatCompletes.class)
public class EditVideoActivityTest {
    /**
     * The clip currently open; the first test probes it for the duration the trim bar should span.
     */
    private File video;
    /**
     * The activity under test; rebuilt by every open(), so earlier instances are simply dropped.
     */
    private EditVideoActivity editor;

    /**
     * Gets the clip file from BlurTestSupport.video by name and frame size, then opens the editor
     * on it.
     */
    private void open(String name, int width, int height) throws Exception {
        open(BlurTestSupport.video(name, width, height));
    }

    private void open(File file) throws Exception {
        video = file;
        // setup() takes the activity through create, start and resume, so its views exist and are
        // attached before the callbacks below.
        editor = Robolectric.buildActivity(EditVideoActivity.class, intent(video)).setup().get();
        createSurface(editor.playSurface);
        createSurface(editor.previewSurface);
        // The listener is taken from the player's shadow and called directly, so the prepared
        // event arrives at once rather than being posted; the looper idle then runs whatever the
        // activity and these callbacks have posted.
        shadowOf(editor.previewPlayer).getOnPreparedListener().onPrepared(editor.previewPlayer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The activity gets only the clip's absolute path, under the "videoPath" extra.
     */
    private static Intent intent(File video) {
        return new Intent(RuntimeEnvironment.getApplication(), EditVideoActivity.class)
                .putExtra("videoPath", video.getAbsolutePath());
    }

    /**
     * Every callback registered on the view's fake holder receives surfaceCreated with the view's
     * own holder, standing in for the platform's report that the surface exists.
     */
    private static void createSurface(SurfaceView view) {
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(view.getHolder());
        }
    }

    /**
     * Down time and event time are the same instant with meta state 0; dispatchTouchEvent runs the
     * view's touch handling synchronously on this thread.
     */
    private static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /**
     * The cast holds only while previewSurface sits in a FrameLayout; its margins place the
     * preview inside the square.
     */
    private FrameLayout.LayoutParams preview() {
        return (FrameLayout.LayoutParams) editor.previewSurface.getLayoutParams();
    }

    private TestVideo export() throws Exception {
        // Output names carry a time stamp to the second: exports a second apart get their own file.
        Thread.sleep(1100);
        // The gallery button starts the export; waitUntil polls until an activity start is
        // recorded, and the lambda stores that intent in a one-element array because a lambda
        // cannot assign a local variable.
        editor.findViewById(R.id.btn_gallery).performClick();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(editor).getNextStartedActivity()) != null);
        assertEquals(PlayVideoActivity.class.getName(), next[0].getComponent().getClassName());
        // By the time the player screen is started, the loading dialog must already be dismissed.
        assertFalse(editor.loadingDialog.isShowing());
        File saved = new File(next[0].getStringExtra("video_path"));
        assertTrue(saved.getParent().endsWith("DCIM/calrodor"));
        // Probing reads the saved file's real width, height and duration for the callers' asserts.
        return TestVideo.probe(saved);
    }

    @Test
    public void opensFittingTheVideoInTheSquareWithItsEditButtonsPlayersAndTrimBar() throws Exception {
        // Worked case: 320x240 in the square keeps its size with a 40 px top margin, so the square
        // side is 240 + 2 × 40 = 320.
        open("wide.mp4", 320, 240);
        // Orientation 0 for a wide clip shows btnTop and hides btnLeft; a tall clip below flips
        // this.
        assertEquals(0, editor.orientation);
        assertEquals(320, preview().width);
        assertEquals(240, preview().height);
        assertEquals(40, preview().topMargin);
        assertEquals(View.VISIBLE, editor.btnTop.getVisibility());
        assertEquals(View.GONE, editor.btnLeft.getVisibility());
        assertTrue(editor.mediaPlayer.isPlaying());
        assertTrue(editor.previewPlayer.isPlaying());
        int duration = (int) TestVideo.probe(video).durationMs;
        // The trim bar and trimRange start out covering the whole probed duration.
        assertEquals(duration, editor.seekBar.getRightProgress());
        assertEquals(0, editor.trimRange.startTime);
        assertEquals(duration, editor.trimRange.endTime);

        // Tall case: 240x320 mirrors the wide one, with a 40 px left margin instead of a top one.
        open("tall.mp4", 240, 320);
        assertEquals(1, editor.orientation);
        assertEquals(240, preview().width);
        assertEquals(40, preview().leftMargin);
        assertEquals(View.GONE, editor.btnTop.getVisibility());
        assertEquals(View.VISIBLE, editor.btnRight.getVisibility());
    }

    @Test
    public void theTrimBarSetsTheExportRangeAndPlayPlaysTheSliceWithTheMarker() throws Exception {
        open("trim.mp4", 320, 240);
        VideoSliceSeekBar bar = editor.seekBar;
        // Down, move and up at the pixel offsets for 0 ms and 1000 ms drag the left thumb to 1 s;
        // the 30 ms tolerance allows for rounding between pixels and progress.
        touch(bar, MotionEvent.ACTION_DOWN, bar.progressToOffset(0), 5);
        touch(bar, MotionEvent.ACTION_MOVE, bar.progressToOffset(1000), 5);
        touch(bar, MotionEvent.ACTION_UP, bar.progressToOffset(1000), 5);
        assertEquals(1000, editor.trimRange.startTime, 30);
        assertEquals("00:00:01", editor.leftPointer.getText().toString());
        // Setting progress from code updates trimRange too, not only dragging.
        bar.setRightProgress(2000);
        assertEquals(2000, editor.trimRange.endTime);

        // The clip auto-plays on open, so the first click pauses both players and the second plays
        // the 1000 to 2000 ms slice.
        editor.playButton.performClick();
        assertFalse(editor.mediaPlayer.isPlaying());
        assertFalse(editor.previewPlayer.isPlaying());
        editor.playButton.performClick();
        assertTrue(editor.mediaPlayer.isPlaying());
        assertTrue(bar.playing);
        // idleFor advances the looper clock, running the posted marker updates; at 500 ms into the
        // 1 s slice the marker is past the left thumb.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(bar.playPosition > bar.progressToOffset(bar.getLeftProgress()));
        // In all 1.5 s have passed, beyond the 1 s slice, so playback has stopped and the marker
        // is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(editor.mediaPlayer.isPlaying());
        assertFalse(bar.playing);
    }

    @Test
    public void panelsSwitchAndTheirButtonsSetColourBlurFitAndTheSurfaceDrags() throws Exception {
        open("panels.mp4", 320, 240);
        // The blur and colour panels are exclusive; btn_blur_none clears both the blur and the
        // colour flag.
        editor.findViewById(R.id.btnBlurbg).performClick();
        assertEquals(View.VISIBLE, editor.blurLayout.getVisibility());
        assertEquals(View.GONE, editor.colorPicker.getVisibility());
        editor.findViewById(R.id.btnblur).performClick();
        assertTrue(editor.blurBackground);
        editor.findViewById(R.id.btn_blur_none).performClick();
        assertFalse(editor.blurBackground);
        assertFalse(editor.colorBackground);

        editor.findViewById(R.id.btnBackground).performClick();
        assertEquals(View.VISIBLE, editor.colorPicker.getVisibility());
        assertEquals(View.GONE, editor.blurLayout.getVisibility());
        // The picker is read as 10 equal cells; 4.5 cells in is the middle of the fifth, which
        // selects #4182b6 and turns on the colour background.
        float cell = editor.colorPicker.getWidth() / 10f;
        touch(editor.colorPicker, MotionEvent.ACTION_DOWN, cell * 4.5f, 5);
        touch(editor.colorPicker, MotionEvent.ACTION_UP, cell * 4.5f, 5);
        assertEquals(Color.parseColor("#4182b6"), editor.selectedColor);
        assertTrue(editor.colorBackground);

        editor.findViewById(R.id.btnOptfit).performClick();
        assertEquals(View.VISIBLE, editor.fitScroll.getVisibility());
        // Worked sizes in the 320 square: full fills it at height 320; square gives width 220
        // centred by (320 − 220) / 2 = 50; original returns to 240 high; bottom gives 320 − 240 =
        // 80, top 0, centre 40.
        editor.findViewById(R.id.btnfull).performClick();
        assertEquals(320, preview().height);
        editor.findViewById(R.id.btnsquare).performClick();
        assertEquals(220, preview().width);
        assertEquals(50, preview().leftMargin);
        editor.findViewById(R.id.btnoriginal).performClick();
        assertEquals(240, preview().height);
        editor.findViewById(R.id.btnbottom).performClick();
        assertEquals(80, preview().topMargin);
        editor.findViewById(R.id.btntop).performClick();
        assertEquals(0, preview().topMargin);
        editor.findViewById(R.id.btncenter).performClick();
        assertEquals(40, preview().topMargin);

        // Dragging the surface 20 px down moves it from the centred 40 margin to 60.
        touch(editor.previewSurface, MotionEvent.ACTION_DOWN, 100, 100);
        touch(editor.previewSurface, MotionEvent.ACTION_MOVE, 100, 120);
        assertEquals(60, preview().topMargin);
    }

    @Test
    public void exportsEachBackgroundModeToARealFileAndCloseAndBackRelease() throws Exception {
        // A 720x540 clip with the default background mode exports at its own size and full 3 s,
        // within 150 ms.
        open("band.mp4", 720, 540);
        TestVideo band = export();
        assertEquals(720, band.width);
        assertEquals(540, band.height);
        assertEquals(3000, band.durationMs, 150);

        open("modes.mp4", 320, 240);
        // With no blur and the trim set to 1000 to 3000 ms, the 320x240 clip is placed over itself
        // in a 320x320 square lasting 2000 ms.
        editor.findViewById(R.id.btn_blur_none).performClick();
        editor.seekBar.setLeftProgress(1000);
        editor.seekBar.setRightProgress(3000);
        TestVideo overItself = export();
        assertEquals(320, overItself.width);
        assertEquals(320, overItself.height);
        assertEquals(2000, overItself.durationMs, 150);

        // Choosing the fifth colour switches to a colour background, which exports at 720x720 for
        // the same 2 s range.
        editor.findViewById(R.id.btnBackground).performClick();
        float cell = editor.colorPicker.getWidth() / 10f;
        touch(editor.colorPicker, MotionEvent.ACTION_DOWN, cell * 4.5f, 5);
        touch(editor.colorPicker, MotionEvent.ACTION_UP, cell * 4.5f, 5);
        TestVideo onColour = export();
        assertEquals(720, onColour.width);
        assertEquals(720, onColour.height);
        assertEquals(2000, onColour.durationMs, 150);

        // Both the close button and back release the players and finish; back is checked on a
        // freshly opened editor.
        editor.findViewById(R.id.gallery_closeBtn).performClick();
        assertTrue(editor.released);
        assertTrue(editor.isFinishing());
        open("back.mp4", 320, 240);
        editor.onBackPressed();
        assertTrue(editor.released);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aVideoWhoseSizeOrPictureCannotBeReadClosesTheScreen() throws Exception {
        File noSize = BlurTestSupport.video("nosize.mp4", 320, 240);
        ShadowMediaMetadataRetriever.addMetadata(noSize.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, null);
        assertTrue(Robolectric.buildActivity(EditVideoActivity.class, intent(noSize)).setup().get().isFinishing());

        File unplayable = BlurTestSupport.video("unplayable.mp4", 320, 240);
        // The shadow player throws IOException for this path; no prepared event is sent, and once
        // the surfaces are created the screen finishes.
        ShadowMediaPlayer.addException(DataSource.toDataSource(unplayable.getAbsolutePath()), new IOException("no decoder"));
        editor = Robolectric.buildActivity(EditVideoActivity.class, intent(unplayable)).setup().get();
        createSurface(editor.playSurface);
        createSurface(editor.previewSurface);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aSmallVideoWithoutSoundExportsWithItsBandBlurredOrOnAColour() throws Exception {
        // The false argument yields the silent clip; its default export keeps 320x240, while the
        // colour mode still widens it to 720.
        open(BlurTestSupport.video("silent.mp4", 320, 240, false));
        TestVideo band = export();
        assertEquals(320, band.width);
        assertEquals(240, band.height);
        editor.findViewById(R.id.btnBackground).performClick();
        float cell = editor.colorPicker.getWidth() / 10f;
        touch(editor.colorPicker, MotionEvent.ACTION_DOWN, cell * 4.5f, 5);
        touch(editor.colorPicker, MotionEvent.ACTION_UP, cell * 4.5f, 5);
        assertEquals(720, export().width);
    }
}
