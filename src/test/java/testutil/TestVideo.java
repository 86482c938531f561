package testutil;

import android.media.MediaMetadataRetriever;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Test host setup: a real short video made with Debian's ffmpeg, and what ffprobe measures of it
 * handed to Robolectric's MediaMetadataRetriever and MediaPlayer shadows (Robolectric decodes no
 * media itself). Use: {@code File f = TestVideo.make(dir, "a.mp4", 3);}
 */
public final class TestVideo {
    public final long durationMs;
    public final int width;
    public final int height;

    private TestVideo(long durationMs, int width, int height) {
        this.durationMs = durationMs;
        this.width = width;
        this.height = height;
    }

    /** Makes a 320x240 clip with sound of the given seconds and registers it with the shadows. */
    public static File make(File dir, String name, int seconds) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        // A 320x240, 25 fps test pattern with a sine tone, cut to the given seconds. -shortest
        // ends the file with the shorter stream.
        run("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=25",
                "-f", "lavfi", "-i", "sine", "-t", String.valueOf(seconds), "-shortest",
                "-pix_fmt", "yuv420p", file.getAbsolutePath());
        // Registered with what ffprobe measures, not the seconds asked for, because the real
        // length can differ slightly.
        register(file.getAbsolutePath(), probe(file));
        return file;
    }

    /** Measures a file with ffprobe. */
    public static TestVideo probe(File file) throws Exception {
        Map<String, String> values = new HashMap<>();
        // Only the first video stream is read. nw=1 prints bare key=value lines, such as
        // "width=320" and "duration=3.000000".
        for (String line : run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                "stream=width,height:format=duration", "-of", "default=nw=1",
                file.getAbsolutePath()).split("\n")) {
            // The limit of 2 keeps any further '=' in the value; lines without one are skipped.
            String[] kv = line.trim().split("=", 2);
            if (kv.length == 2) {
                values.put(kv[0], kv[1]);
            }
        }
        // Seconds become rounded milliseconds: 3.000000 gives 3000. A missing key throws here.
        return new TestVideo(Math.round(Double.parseDouble(values.get("duration")) * 1000),
                Integer.parseInt(values.get("width")), Integer.parseInt(values.get("height")));
    }

    /** Tells the retriever and player shadows what a path holds. */
    public static void register(String path, TestVideo info) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION,
                String.valueOf(info.durationMs));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH,
                String.valueOf(info.width));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT,
                String.valueOf(info.height));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path),
                new ShadowMediaPlayer.MediaInfo((int) info.durationMs, 0));
    }

    private static String run(String... command) throws Exception {
        // stderr is merged into stdout so a single read drains both, the pipe cannot fill and
        // stall the process, and the failure message carries all the output.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        StringBuilder out = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                out.append(line).append('\n');
            }
        }
        // waitFor comes after the output is read to its end, so the process has already finished
        // writing.
        if (process.waitFor() != 0) {
            throw new IllegalStateException(String.join(" ", command) + " failed: " + out);
        }
        return out.toString();
    }
}
