package com.calrodor.blureditor.videoblur;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.graphics.Bitmap;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import app.videocrop.listeners.StoragePaths;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import testutil.StaticState;
import testutil.TestVideo;

/** Shared steps of the blur editor tests: a test video, the editor's intent, waiting, frames. */
final class BlurTestSupport {
    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private BlurTestSupport() {
    }

    /**
     * A 3 s clip with sound of the given size, registered with the media shadows. Also host setup:
     * the editors' save folder is a static path taken once per test JVM (a device's external
     * storage never moves), while Robolectric gives each test its own; the test's external storage
     * is pointed back at the folder's root so FileProvider finds the saved file.
     */
    static File video(String name, int width, int height) throws Exception {
        return video(name, width, height, true);
    }

    /** The same clip, with or without sound. */
    static File video(String name, int width, int height, boolean sound) throws Exception {
        // Runs first, so each clip starts from the same static state before the storage path is
        // set.
        StaticState.reset();
        // Two levels up from the save folder: with the folder at …/DCIM/calrodor, the storage root
        // becomes the folder above DCIM.
        ShadowEnvironment.setExternalStorageDirectory(
                new File(StoragePaths.blurDirectory).getParentFile().getParentFile().toPath());
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "in");
        dir.mkdirs();
        File video = new File(dir, name);
        // A 25 fps test pattern plus a sine tone, cut at 3 s. -shortest ends the sound with the
        // picture, and -an drops the tone. -y overwrites a clip of the same name left by an
        // earlier test.
        Process p = new ProcessBuilder("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i",
                "testsrc=size=" + width + "x" + height + ":rate=25", "-f", "lavfi", "-i", "sine", "-t", "3",
                sound ? "-shortest" : "-an", "-pix_fmt", "yuv420p", video.getAbsolutePath()).inheritIO().start();
        // A failed run ends the test here, before anything is registered under the missing file.
        if (p.waitFor() != 0) {
            fail("ffmpeg could not make the test video");
        }
        TestVideo.register(video.getAbsolutePath(), TestVideo.probe(video));
        // Milliseconds to microseconds: 3000 ms gives 3,000,000 µs, so frames go at 0, 300,000, …,
        // 2,700,000 µs.
        long durationUs = TestVideo.probe(video).durationMs * 1000;
        for (int i = 0; i < 10; i++) {
            // Ten blank frames of the clip's size, so the retriever shadow has a bitmap at evenly
            // spaced times.
            ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), i * (durationUs / 10),
                    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        }
        return video;
    }

    static Intent editorIntent(Class<?> editor, File video) {
        return new Intent(RuntimeEnvironment.getApplication(), editor)
                .putExtra("videoPath", video.getAbsolutePath())
                .putExtra("rotation", 0);
    }

    /**
     * Starts an editor the way a device shows it: its screen is measured and laid out (the first
     * frame) before the player's "prepared" message, which the player's own thread posts, is
     * handled; Robolectric would otherwise handle that message before its first layout.
     */
    static <T extends Activity> T start(Class<T> editor, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller =
                Robolectric.buildActivity(editor, intent).create();
        DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        View decor = controller.get().getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        // Layout happens before start() and resume(), which come next and let the posted
        // "prepared" message run.
        decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        return controller.start().postCreate(null).resume().visible().get();
    }

    /** Runs the main looper (and its clock) until the condition holds; ffmpeg runs take seconds. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The limit is 60 s of wall-clock time; fail() throws and so ends the loop.
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Both steps are needed. The sleep gives real threads such as ffmpeg time to run, and
            // idleFor moves the looper clock so delayed messages fire.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** The frame at the given second of a video as RGB bytes, three per pixel, row by row. */
    static byte[] frame(File video, int second) throws Exception {
        Process p = new ProcessBuilder("ffmpeg", "-loglevel", "error", "-ss", "" + second, "-i", video.getAbsolutePath(),
                "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The output is read to the end before waitFor, so ffmpeg cannot block on a full pipe. A
        // 320x240 frame is 320 * 240 * 3 = 230,400 bytes.
        try (InputStream in = p.getInputStream()) {
            in.transferTo(out);
        }
        p.waitFor();
        return out.toByteArray();
    }

    /** Mean absolute difference of two RGB frames of the given width over a rectangle. */
    static double difference(byte[] a, byte[] b, int width, int left, int top, int right, int bottom) {
        long sum = 0;
        // n counts channel values. An empty rectangle leaves n at 0, so the result is NaN and
        // every comparison with it is false.
        int n = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                for (int c = 0; c < 3; c++) {
                    // Red of pixel (1, 2) in a 320-wide frame: (2 * 320 + 1) * 3 = 1923; green and
                    // blue follow.
                    int i = (y * width + x) * 3 + c;
                    // & 0xff undoes Java's signed bytes: stored -56 reads as 200.
                    sum += Math.abs((a[i] & 0xff) - (b[i] & 0xff));
                    n++;
                }
            }
        }
        return (double) sum / n;
    }

    /** The colour of one pixel of an RGB frame. */
    static int pixel(byte[] frame, int width, int x, int y) {
        int i = (y * width + x) * 3;
        // Alpha is forced opaque so the result compares with colour ints. Bytes 0x41, 0x82, 0xb6
        // give 0xFF4182B6.
        return 0xFF000000 | (frame[i] & 0xff) << 16 | (frame[i + 1] & 0xff) << 8 | (frame[i + 2] & 0xff);
    }
}
