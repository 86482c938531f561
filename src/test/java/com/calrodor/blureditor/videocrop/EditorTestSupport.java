package com.calrodor.blureditor.videocrop;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

import app.videocrop.listeners.StoragePaths;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import testutil.TestVideo;

/** Shared steps of the editor tests: a test video, the editor's intent, waiting and dragging. */
public final class EditorTestSupport {
    private EditorTestSupport() {
    }

    /**
     * A 3 s 320x240 clip with sound, registered with the media shadows, with a frame at each tenth
     * of it for the trim bar's thumbnails.
     */
    static File video() throws Exception {
        // Each test's video is written to a folder "in" under the app's cache dir.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "in");
        File video = TestVideo.make(dir, "clip.mp4", 3);
        // Frame times are in microseconds. The division comes first, so a 3000 ms clip gets frames
        // at 0, 300 000, and so on up to 2 700 000 µs.
        long durationUs = TestVideo.probe(video).durationMs * 1000;
        for (int i = 0; i < 10; i++) {
            ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), i * (durationUs / 10),
                    Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        }
        return video;
    }

    static Intent editorIntent(Class<?> editor, File video) {
        // These are the extras the editors are opened with; rotation 0 means the clip is shown as
        // stored.
        return new Intent(RuntimeEnvironment.getApplication(), editor)
                .putExtra("videoPath", video.getAbsolutePath())
                .putExtra("rotation", 0);
    }

    /**
     * Opens an editor on a video the way a device shows it: the first layout is done before the
     * player's answer is handled. (Robolectric handles messages in the order threads post them,
     * and ffprobe can answer before the screen's first frame; a sync barrier holds the answer
     * back until that frame has run, as a real decoder's slower start does.)
     */
    static <T extends Activity> T open(Class<T> editor, File video) {
        // The app keeps its folder (StoragePaths) in a static made once per process, while
        // Robolectric gives each test a new external storage: storage is pointed back at it.
        File storage = new File(StoragePaths.blurDirectory).getParentFile().getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        MessageQueue queue = Looper.getMainLooper().getQueue();
        // postSyncBarrier is a hidden method, so it is called by reflection. The token it returns
        // must be passed to removeSyncBarrier, or ordinary messages stay held for the rest of the
        // test.
        int barrier = ReflectionHelpers.callInstanceMethod(queue, "postSyncBarrier");
        T activity = Robolectric.buildActivity(editor, editorIntent(editor, video)).setup().get();
        // While the barrier stands only asynchronous messages, such as frame callbacks, run. These
        // 20 ms let the first frame happen while the probe's answer waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        ReflectionHelpers.callInstanceMethod(queue, "removeSyncBarrier",
                ReflectionHelpers.ClassParameter.from(int.class, barrier));
        return activity;
    }

    /**
     * Runs the main looper (and its clock, a frame at a time) until the condition holds; the
     * first frame, which lays the screen out, runs before the player's probe can report back.
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The limit is wall-clock time, because ffmpeg and the player's probe run on real threads
        // and not on the looper clock.
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            // Each pass advances the looper clock by 20 ms, about one frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // The pause gives background threads real time to post their results.
            Thread.sleep(10);
        }
    }

    /** A finger put down at (x1, y1), moved to (x2, y2) and lifted, in the view's coordinates. */
    public static void drag(View view, float x1, float y1, float x2, float y2) {
        // All four events share the down time t and are spaced 10 ms apart. The midpoint move
        // gives views that act on movement at least two move steps.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x2, y2, 0));
        // Runs whatever the gesture posted, so callers can check the result at once.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
