// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IMediaPlayer (not served by Maven Central):
// the player interface with the members this app calls.
package tv.danmaku.ijk.media.player;

import android.view.Surface;

import java.io.IOException;

public interface IMediaPlayer {
    void setDataSource(String path) throws IOException;

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void release();

    void seekTo(long msec);

    long getCurrentPosition();

    long getDuration();

    int getVideoWidth();

    int getVideoHeight();

    boolean isPlaying();

    void setLooping(boolean looping);

    void setSurface(Surface surface);

    void setOnPreparedListener(OnPreparedListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }
}
