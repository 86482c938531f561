// Stand-in for com.dueeeke.videoplayer.player.VideoView (dueeeke DKVideoPlayer, not served by Maven
// Central): a FrameLayout that plays a file with android.media.MediaPlayer on a SurfaceView and shows
// its StandardVideoController on top. Only the members the app calls.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.dueeeke.videocontroller.StandardVideoController;

public class VideoView extends FrameLayout implements SurfaceHolder.Callback {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    /** Position kept on pause and release, restored when the player is prepared again. */
    public long mCurrentPosition;
    private MediaPlayer player;
    private String url;
    private int playState = STATE_IDLE;
    private StandardVideoController controller;
    /**
     * Video is drawn on a SurfaceView here, whereas the real VideoView draws through its render
     * view, a TextureView by default.
     */
    private final SurfaceView surfaceView;
    private boolean surfaceReady;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoController(StandardVideoController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        controller.setVideoView(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Prepares the file on first call and plays once prepared; later calls play from where it is. */
    public void start() {
        if (player == null) {
            player = new MediaPlayer();
            player.setOnPreparedListener(mp -> {
                setPlayState(STATE_PREPARED);
                if (mCurrentPosition > 0) {
                    mp.seekTo((int) mCurrentPosition);
                }
                mp.start();
                setPlayState(STATE_PLAYING);
            });
            player.setOnCompletionListener(mp -> {
                setKeepScreenOn(false);
                mCurrentPosition = 0L;
                setPlayState(STATE_PLAYBACK_COMPLETED);
            });
            player.setOnErrorListener((mp, what, extra) -> {
                Log.w("VideoView", "cannot play " + url + ": error " + what + "/" + extra);
                setPlayState(STATE_ERROR);
                return true;
            });
            try {
                player.setDataSource(url);
                if (surfaceReady) {
                    player.setDisplay(surfaceView.getHolder());
                }
                player.prepareAsync();
                setKeepScreenOn(true);
                setPlayState(STATE_PREPARING);
            } catch (Exception e) {
                Log.w("VideoView", "cannot play " + url, e);
                setPlayState(STATE_ERROR);
            }
        } else if (playState == STATE_PREPARED || playState == STATE_PAUSED || playState == STATE_PLAYBACK_COMPLETED) {
            player.start();
            setKeepScreenOn(true);
            setPlayState(STATE_PLAYING);
        }
    }

    public void pause() {
        if (player != null && playState == STATE_PLAYING) {
            player.pause();
            mCurrentPosition = player.getCurrentPosition();
            setKeepScreenOn(false);
            setPlayState(STATE_PAUSED);
        }
    }

    /** Resume: plays again after a pause. */
    public void resume() {
        if (player != null && playState == STATE_PAUSED) {
            player.start();
            setKeepScreenOn(true);
            setPlayState(STATE_PLAYING);
        }
    }

    /** Release: frees the player; a later start() prepares the file again. */
    public void release() {
        if (player != null) {
            if (playState == STATE_PLAYING || playState == STATE_PAUSED) {
                mCurrentPosition = player.getCurrentPosition();
            }
            player.release();
            player = null;
        }
        setKeepScreenOn(false);
        setPlayState(STATE_IDLE);
    }

    public void seekTo(long position) {
        mCurrentPosition = position;
        if (player != null && playState >= STATE_PREPARED) {
            player.seekTo((int) position);
        }
    }

    public boolean isPlaying() {
        return playState == STATE_PLAYING;
    }

    public int getCurrentPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
        if (controller != null) {
            controller.setPlayState(playState);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
