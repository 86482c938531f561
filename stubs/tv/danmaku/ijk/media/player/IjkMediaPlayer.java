// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkMediaPlayer (not served by Maven Central).
// It shows no picture (no renderer is rebuilt). prepareAsync measures the real file with Debian's
// ffprobe on a background thread and posts onPrepared to the main looper; the playback position
// follows the clock while playing, at the set speed, and seek, pause, stop and release keep state.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Playback time is the stored position plus the time since playStartedAt at the current speed, so
 * pause and setSpeed first fold the elapsed time into position, and seekTo restarts that clock
 * from the new position.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_PLAYER = 4;

    private String path;
    private Surface surface;
    private OnPreparedListener preparedListener;
    private boolean looping;
    private boolean prepared;
    private boolean playing;
    private boolean released;
    private float speed = 1.0f;
    private long duration;
    private int width;
    private int height;
    private long position;
    private long playStartedAt;

    /**
     * Options are ignored in this stub, unlike ijkplayer, which passes them on to its native
     * player.
     */
    public void setOption(int category, String name, long value) {
    }

    @Override
    public void setDataSource(String path) throws IOException {
        // Only a path to an existing local file is accepted here; ijkplayer also takes stream
        // URLs.
        if (path == null || !new File(path).isFile()) {
            throw new FileNotFoundException(String.valueOf(path));
        }
        this.path = path;
    }

    @Override
    public void prepareAsync() {
        final String file = path;
        final Handler main = new Handler(Looper.getMainLooper());
        Thread probe = new Thread(() -> {
            measure(file);
            main.post(() -> {
                if (released) {
                    return;
                }
                prepared = true;
                if (preparedListener != null) {
                    preparedListener.onPrepared(IjkMediaPlayer.this);
                }
            });
        }, "ijk-prepare");
        probe.start();
    }

    /** Reads width, height and duration (ms) of the first video stream with ffprobe. */
    private void measure(String file) {
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0",
                    "-show_entries", "stream=width,height:format=duration", "-of", "default=nw=1", file)
                    .redirectErrorStream(true).start();
            p.getOutputStream().close();
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                if (line.startsWith("width=")) {
                    width = Integer.parseInt(line.substring(6).trim());
                } else if (line.startsWith("height=")) {
                    height = Integer.parseInt(line.substring(7).trim());
                } else if (line.startsWith("duration=") && !line.contains("N/A")) {
                    duration = Math.round(Double.parseDouble(line.substring(9).trim()) * 1000);
                }
            }
            p.waitFor();
        } catch (IOException | InterruptedException | NumberFormatException e) {
            // An unreadable file leaves width, height and duration at 0, as a failed probe does.
        }
    }

    @Override
    public void start() {
        if (prepared && !playing && !released) {
            playing = true;
            playStartedAt = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
        }
    }

    @Override
    public void stop() {
        pause();
        prepared = false;
    }

    @Override
    public void release() {
        stop();
        released = true;
        surface = null;
        preparedListener = null;
    }

    @Override
    public void seekTo(long msec) {
        position = Math.max(0, duration > 0 ? Math.min(msec, duration) : msec);
        playStartedAt = SystemClock.uptimeMillis();
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) {
            return position;
        }
        long now = position + (long) ((SystemClock.uptimeMillis() - playStartedAt) * speed);
        if (duration <= 0) {
            return now;
        }
        return looping ? now % duration : Math.min(now, duration);
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public int getVideoWidth() {
        return width;
    }

    @Override
    public int getVideoHeight() {
        return height;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setSpeed(float speed) {
        if (playing) {
            position = getCurrentPosition();
            playStartedAt = SystemClock.uptimeMillis();
        }
        this.speed = speed;
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }
}
