package app.videocrop.listeners;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.calrodor.blureditor.videocrop.BlurCropVideoActivity;
import com.calrodor.blureditor.videocrop.CutView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Runs once the player is ready: starts playback, sizes the preview to the video's aspect ratio
 * inside the space between header and bottom bars, and centres the crop overlay on it.
 */
public final class BlurCropPreparedListener implements IMediaPlayer.OnPreparedListener {
    private final BlurCropVideoActivity activity;

    public BlurCropPreparedListener(BlurCropVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(IMediaPlayer iMediaPlayer) {
        final BlurCropVideoActivity act = activity;
        try {
            act.mediaPlayer.start();
            // The duration is read here without being used; the value stored below comes from a
            // second call.
            act.mediaPlayer.getDuration();

            act.playbackSpeed = 1.0f;
            act.startTime = 0;
            // The trim range starts as the whole clip; the cast to int holds durations up to about
            // 24 days in milliseconds.
            act.endTime = (int) act.mediaPlayer.getDuration();

            act.startPlaybackUpdates();

            // For 90 or 270 degree rotation the decoded frame is sideways, so width and height are
            // swapped to match what is shown.
            if (act.videoRotation == 90 || act.videoRotation == 270) {
                act.videoWidth = act.mediaPlayer.getVideoHeight();
                act.videoHeight = act.mediaPlayer.getVideoWidth();
            } else {
                act.videoWidth = act.mediaPlayer.getVideoWidth();
                act.videoHeight = act.mediaPlayer.getVideoHeight();
            }

            // First fits to the full screen width, e.g. a 1920x1080 video on a 1080 px wide screen
            // gives 1080*1080/1920 = 607. A zero video width throws here, and the catch below then
            // skips all layout.
            act.previewHeight = (act.videoHeight * act.screenWidth) / act.videoWidth;
            ViewGroup.LayoutParams params = act.videoView.getLayoutParams();
            params.height = act.previewHeight;
            params.width = act.screenWidth;
            act.videoView.setLayoutParams(params);

            MediaFileInfo media_info = com.bumptech.glide.e_2.x(act.videoPath);
            act.videoInfoView.setMediaFileInfo(media_info);

            // Header and bottom heights are zero if those views have not been laid out yet, which
            // makes the space look larger.
            int headerHeight = act.headerLayout.getHeight();
            int bottomHeight = act.bottomLayout.getHeight();
            int screenHeight = act.screenHeight;
            int availableHeight = (screenHeight - headerHeight) - bottomHeight;

            act.previewWidth = act.screenWidth;
            // When fitting to width would be too tall, fit to the available height and shrink the
            // width to match, keeping the ratio.
            if (act.previewHeight > availableHeight) {
                Log.e("==Ok==", "==1==");
                act.previewHeight = availableHeight;
                act.previewWidth = (availableHeight * act.videoWidth) / act.videoHeight;

                ViewGroup.LayoutParams containerParams = act.previewContainer.getLayoutParams();
                containerParams.width = act.previewWidth;
                containerParams.height = availableHeight;
                act.previewContainer.setLayoutParams(containerParams);

                ViewGroup.LayoutParams cutViewParams = act.cutView.getLayoutParams();
                cutViewParams.width = act.previewWidth;
                cutViewParams.height = availableHeight;
                act.cutView.setLayoutParams(cutViewParams);

                ViewGroup.LayoutParams videoParams = act.videoView.getLayoutParams();
                videoParams.width = act.previewWidth;
                videoParams.height = availableHeight;
                act.videoView.setLayoutParams(videoParams);
            }

            Log.e("==No==", "==2==");

            // The free vertical space is split evenly, so the overlay's top and bottom margins
            // centre it on the preview.
            int offsetY = (((act.screenHeight - headerHeight) - bottomHeight) - act.previewHeight) / 2;
            CutView cutView = act.cutView;
            cutView.marginLeft = 0;
            cutView.marginTop = offsetY;
            cutView.marginRight = 0;
            cutView.marginBottom = offsetY;
            cutView.updateCropRect();
            cutView.invalidate();

            act.cutView.setVisibility(View.VISIBLE);
            // Posting the follow-up lets it run after the new layout params take effect.
            act.cutView.postDelayed(new androidx.activity.j_2(26, this), 1L);

        } catch (Exception ex) {
            // Ignored
        }
    }
}
