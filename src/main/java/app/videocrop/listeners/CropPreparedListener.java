package app.videocrop.listeners;

import android.view.View;
import android.view.ViewGroup;

import com.calrodor.blureditor.videocrop.CropVideoActivity;
import com.calrodor.blureditor.videocrop.CutView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Does the same as the blur variant but has no header, so only the bottom bar is subtracted from
 * screen height.
 */
public final class CropPreparedListener implements IMediaPlayer.OnPreparedListener {
    private final CropVideoActivity activity;

    public CropPreparedListener(CropVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(IMediaPlayer iMediaPlayer) {
        final CropVideoActivity act = activity;
        try {
            act.mediaPlayer.start();
            // This duration is unused; the trim end comes from the call below.
            act.mediaPlayer.getDuration();

            act.playbackSpeed = 1.0f;
            act.startTime = 0;
            act.endTime = (int) act.mediaPlayer.getDuration();

            act.startPlaybackUpdates();

            // At 90 or 270 degrees the dimensions are swapped so the preview matches the rotated
            // picture.
            if (act.videoRotation == 90 || act.videoRotation == 270) {
                act.videoWidth = act.mediaPlayer.getVideoHeight();
                act.videoHeight = act.mediaPlayer.getVideoWidth();
            } else {
                act.videoWidth = act.mediaPlayer.getVideoWidth();
                act.videoHeight = act.mediaPlayer.getVideoHeight();
            }

            // This caches the height from before any clamping, and the width recalculation below
            // depends on that value.
            int videoHeight = act.videoHeight;
            // Fit to screen width first; for example a 1080x1920 portrait video on a 1080 px
            // screen gives 1920, which is then clamped if too tall.
            act.previewHeight = (videoHeight * act.screenWidth) / act.videoWidth;
            ViewGroup.LayoutParams params = act.videoView.getLayoutParams();
            params.height = act.previewHeight;
            params.width = act.screenWidth;
            act.videoView.setLayoutParams(params);

            MediaFileInfo media_info = com.bumptech.glide.e_2.x(act.videoPath);
            act.videoInfoView.setMediaFileInfo(media_info);

            int bottomHeight = act.bottomLayout.getHeight();
            int availableHeight = act.screenHeight - bottomHeight;

            act.previewWidth = act.screenWidth;
            // If clamped, the width is scaled by available/original height, keeping the ratio,
            // e.g. 1080*1700/1920 = 956.
            if (act.previewHeight > availableHeight) {
                act.previewHeight = availableHeight;
                act.previewWidth = (act.videoWidth * availableHeight) / videoHeight;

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

            // Half of the unused height goes above and half below the preview, so the overlay
            // stays centred.
            int freeHeight = act.screenHeight - bottomHeight - act.previewHeight;
            int offsetY = freeHeight / 2;
            CutView cutView = act.cutView;
            cutView.marginLeft = 0;
            cutView.marginTop = offsetY;
            cutView.marginRight = 0;
            cutView.marginBottom = offsetY;
            cutView.updateCropRect();
            cutView.invalidate();

            act.cutView.setVisibility(View.VISIBLE);
            act.cutView.postDelayed(new androidx.activity.j_2(27, this), 1L);

        } catch (Exception ex) {
            // Ignored
        }
    }
}
