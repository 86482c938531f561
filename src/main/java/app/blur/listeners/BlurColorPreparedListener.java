/*
 * Sizes the colour-blur screen once the media player is ready. It starts playback, resets speed
 * and the trim range to the whole clip, and fits the frame to the screen width. If that fit is too
 * tall, it fits the frame to the height left between the cut/speed panel and the action bar
 * instead. The fitted size then sets the video container's layout params and the crop overlay's
 * top and bottom margins, and the overlay is redrawn and shown. Two BlurSizeLogRunnable instances
 * follow: mode 0 goes to the shared executor and mode 1 is posted on the overlay half a second
 * later.
 */
package app.blur.listeners;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.videocrop.listeners.VideoInfo;
import com.calrodor.blureditor.videoblur.BlurColorVideoActivity;
import com.calrodor.blureditor.videocrop.CutBlurSquareView;
import tasks.AppExecutors;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Registered as the player's prepared callback; it keeps only the activity whose public fields it
 * writes.
 */
public final class BlurColorPreparedListener implements IMediaPlayer.OnPreparedListener {
    public final BlurColorVideoActivity owner;

    public BlurColorPreparedListener(BlurColorVideoActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onPrepared(IMediaPlayer iMediaPlayer) {
        BlurColorVideoActivity blurColorVideoActivity = this.owner;
        try {
            blurColorVideoActivity.mediaPlayer.start();
            blurColorVideoActivity.mediaPlayer.getDuration();
            // Speed goes back to 1.0 and the range to 0..duration, so a fresh prepare always
            // starts from the full clip; updateTimeLabels is called only after both ends are set.
            blurColorVideoActivity.playbackSpeed = 1.0f;
            blurColorVideoActivity.startTime = 0;
            blurColorVideoActivity.endTime = (int) blurColorVideoActivity.mediaPlayer.getDuration();
            blurColorVideoActivity.updateTimeLabels();
            // With a 90 or 270 degree rotation the stream is stored sideways, so width and height
            // are swapped to get the displayed size; a 1920x1080 stream rotated 90 becomes 1080
            // wide and 1920 high.
            int videoRotation = blurColorVideoActivity.rotation;
            if (videoRotation == 90 || videoRotation == 270) {
                blurColorVideoActivity.videoWidth = blurColorVideoActivity.mediaPlayer.getVideoHeight();
                blurColorVideoActivity.videoHeight = blurColorVideoActivity.mediaPlayer.getVideoWidth();
            } else {
                blurColorVideoActivity.videoWidth = blurColorVideoActivity.mediaPlayer.getVideoWidth();
                blurColorVideoActivity.videoHeight = blurColorVideoActivity.mediaPlayer.getVideoHeight();
            }
            // Height at full screen width with the ratio kept, in integer maths: a 1080x1920 video
            // on a 1080px screen gives 1920*1080/1080 = 1920. A zero video width throws here and
            // the outer catch ends the whole setup.
            blurColorVideoActivity.fittedHeight = (blurColorVideoActivity.videoHeight * blurColorVideoActivity.screenWidth) / blurColorVideoActivity.videoWidth;
            VideoInfo info = com.bumptech.glide.EditorUtils.readVideoInfo(blurColorVideoActivity.videoPath);
            blurColorVideoActivity.getClass();
            blurColorVideoActivity.durationView.setMediaFileInfo(info);
            // Both heights come from the last layout pass, so they are 0 if the panel or bar has
            // not been measured yet, which leaves more free height.
            int panelHeight = blurColorVideoActivity.cutAndSpeedLayout.getHeight();
            int barHeight = blurColorVideoActivity.actionBarLayout.getHeight();
            int freeHeight = (blurColorVideoActivity.screenHeight - panelHeight) - barHeight;
            // Starts from the full-width fit; only the branch below narrows it.
            blurColorVideoActivity.fittedWidth = blurColorVideoActivity.screenWidth;
            // This is the height-limited case: the width is scaled to keep the ratio within the
            // free height.
            if (blurColorVideoActivity.fittedHeight > freeHeight) {
                blurColorVideoActivity.fittedHeight = freeHeight;
                // Width shrinks by the same ratio: free height 1500 with a 1080x1920 video gives
                // 1080*1500/1920 = 843.
                blurColorVideoActivity.fittedWidth = (blurColorVideoActivity.videoWidth * freeHeight) / blurColorVideoActivity.videoHeight;
                ViewGroup.LayoutParams videoLayoutParams = blurColorVideoActivity.videoLayout.getLayoutParams();
                videoLayoutParams.width = blurColorVideoActivity.fittedWidth;
                videoLayoutParams.height = freeHeight;
                blurColorVideoActivity.videoLayout.setLayoutParams(videoLayoutParams);
                Log.e("===first Run width==", "==" + blurColorVideoActivity.fittedWidth);
                Log.e("===first Run height==", "==" + freeHeight);
            } else {
                Log.e("===second Run ==", "==" + freeHeight);
                Log.e("===second Run width==", "==" + blurColorVideoActivity.screenWidth);
                Log.e("===second Run height==", "==" + blurColorVideoActivity.fittedHeight);
                // Width-limited case: the container is the full screen width by the fitted height.
                ViewGroup.LayoutParams videoLayoutParams2 = blurColorVideoActivity.videoLayout.getLayoutParams();
                videoLayoutParams2.width = blurColorVideoActivity.screenWidth;
                videoLayoutParams2.height = blurColorVideoActivity.fittedHeight;
                blurColorVideoActivity.videoLayout.setLayoutParams(videoLayoutParams2);
            }
            // A failed submission of the mode-0 task is swallowed, so the overlay setup below
            // still runs.
            try {
                BlurSizeLogRunnable blurSizeLogRunnable = new BlurSizeLogRunnable(this, 0);
                AppExecutors.executor.execute(blurSizeLogRunnable);
            } catch (Exception unused) {
            }
            // Half the leftover height centres the video; the first part repeats freeHeight. Free
            // height 1500 with fitted height 1500 gives 0, and with fitted height 1000 gives 250.
            int verticalMargin = (((blurColorVideoActivity.screenHeight - panelHeight) - barHeight) - blurColorVideoActivity.fittedHeight) / 2;
            CutBlurSquareView cutBlurSquareView = blurColorVideoActivity.cutBlurView;
            cutBlurSquareView.leftMargin = 0;
            cutBlurSquareView.topMargin = verticalMargin;
            cutBlurSquareView.rightMargin = 0;
            cutBlurSquareView.bottomMargin = verticalMargin;
            // Margins are set before updateCutBounds and invalidate, so the recomputed bounds and
            // the redraw both use them.
            cutBlurSquareView.updateCutBounds();
            cutBlurSquareView.invalidate();
            blurColorVideoActivity.cutBlurView.setVisibility(View.VISIBLE);
            // After 500 ms on the overlay's queue, mode 1 logs the activity's static blur width
            // and height.
            blurColorVideoActivity.cutBlurView.postDelayed(new BlurSizeLogRunnable(this, 1), 500);
        } catch (Exception unused2) {
        }
    }
}
