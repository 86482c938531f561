/*
 * Completion callback shared by two owners, chosen by kind. For kind 0 the owner is a
 * SurfaceStateCallback whose editor pauses both players and shows the play icon; for any other
 * kind the owner is an AndroidMediaPlayer whose VideoView event listener is marked completed with
 * its position reset to 0.
 */
package app.blur.listeners;

import android.media.MediaPlayer;

import com.calrodor.blureditor.R;
import com.calrodor.blureditor.videoblur.EditVideoActivity;
import com.dueeeke.videoplayer.player.AbstractPlayer;
import com.dueeeke.videoplayer.player.AndroidMediaPlayer;
import com.dueeeke.videoplayer.player.VideoView;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    // 0: editor preview players, otherwise: the video player's event listener.
    public final int kind;
    public final Object owner;

    public VideoCompletionListener(int kind, Object obj) {
        this.kind = kind;
        this.owner = obj;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        int action = this.kind;
        Object context = this.owner;

        switch (action) {
            case 0:
                // An owner of the wrong type for the kind throws ClassCastException here.
                SurfaceStateCallback cb = (SurfaceStateCallback) context;
                EditVideoActivity editor = cb.activity;
                editor.mediaPlayer.pause();
                editor.previewPlayer.pause();
                editor.playButton.setImageResource(R.drawable.play_unpress_btn);
                break;
            default:
                // In this branch owner must be an AndroidMediaPlayer whose mPlayerEventListener is a VideoView.
                AndroidMediaPlayer ctrl = (AndroidMediaPlayer) context;
                AbstractPlayer.PlayerEventListener eventListener = ctrl.mPlayerEventListener;
                VideoView playerView = (VideoView) eventListener;
                // Turning keep-screen-on off lets the display sleep again once playback has
                // finished.
                playerView.setKeepScreenOn(false);
                playerView.mCurrentPosition = 0L;
                playerView.setPlayState(VideoView.STATE_PLAYBACK_COMPLETED);
                break;
        }
    }
}
