/*
 * Handles a MediaPlayer's prepared event in one of two ways, chosen by mode, and casts target to
 * the type that mode needs.
 */
package app.blur.listeners;

import android.media.MediaPlayer;

import com.calrodor.blureditor.videoblur.EditVideoActivity;
import com.dueeeke.videoplayer.player.VideoView;

import app.evsalix.MultiCallback;
import player.PlaybackController;
import player.PlaybackOwner;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
  public final int mode;
  public final Object target;

  public PreparedListener(int mode, Object target) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void onPrepared(MediaPlayer mp) {
    // Mode 0 expects a SurfaceStateCallback. The trim seek bar gets a change listener and a range
    // from 0 to the duration in milliseconds, with the thumbs at both ends and no minimum gap
    // between them.
    switch (mode) {
      case 0:
        // Editor preview is ready: set up the trimming seek bar range
        SurfaceStateCallback callback = (SurfaceStateCallback) target;
        callback.activity.seekBar.setSeekBarChangeListener(new MultiCallback(6, this));
        int duration = mp.getDuration();
        EditVideoActivity.formatTime(duration);
        EditVideoActivity editor = callback.activity;
        editor.seekBar.setMaxValue(duration);
        editor.seekBar.setLeftProgress(0);
        editor.seekBar.setRightProgress(duration);
        editor.seekBar.setProgressMinDiff(0);
        return;
      // Any other mode expects a PlaybackController whose owner is a VideoView. The view's play
      // state is set to 2, and a saved position above 0 is restored. Only then does the
      // controller's own prepared handling run.
      default:
        PlaybackController controller = (PlaybackController) target;
        VideoView videoView = (VideoView) (PlaybackOwner) controller.owner;
        videoView.setPlayState(2);
        long seek = videoView.mCurrentPosition;
        if (seek > 0) {
          videoView.seekTo(seek);
        }
        controller.handlePrepared();
        return;
    }
  }
}
