/*
 * Does on the plain crop screen what the blur screen's prepared listener does. It starts playback
 * and resets speed and trim range to the whole clip. It fits the preview to the screen width or,
 * if that is too tall, to the height above the cut-and-speed panel, then centres the crop overlay
 * in that space and shows it. Only the bottom panel is subtracted here, and an exception stops the
 * remaining steps and is dropped.
 */
package app.videocrop.listeners;

import android.view.View;
import android.view.ViewGroup;

import com.calrodor.blureditor.videocrop.CropVideoActivity;
import com.calrodor.blureditor.videocrop.CutView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class CropPreparedListener implements IMediaPlayer.OnPreparedListener {
    public final CropVideoActivity activity;

    public CropPreparedListener(CropVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(IMediaPlayer iMediaPlayer) {
        final CropVideoActivity act = activity;
        try {
            act.player.start();
            act.player.getDuration();

            // With speed 1.0 the range spans the whole clip, and the labels refreshed next read
            // these fields.
            act.speed = 1.0f;
            act.rangeStartMs = 0;
            act.rangeEndMs = (int) act.player.getDuration();

            act.updateTimeLabels();

            // At 90 or 270 degrees the player's width and height are swapped to match the picture
            // as shown.
            if (act.rotation == 90 || act.rotation == 270) {
                act.mediaWidth = act.player.getVideoHeight();
                act.mediaHeight = act.player.getVideoWidth();
            } else {
                act.mediaWidth = act.player.getVideoWidth();
                act.mediaHeight = act.player.getVideoHeight();
            }

            int videoHeight = act.mediaHeight;
            // Integer fit to the screen width: 1080x1920 shown on a 1080 wide screen gives
            // 1920*1080/1080 = 1920. A zero width throws and ends the method.
            act.frameHeight = (videoHeight * act.screenWidth) / act.mediaWidth;
            ViewGroup.LayoutParams params = act.videoView.getLayoutParams();
            params.height = act.frameHeight;
            params.width = act.screenWidth;
            act.videoView.setLayoutParams(params);

            VideoInfo videoInfo = com.bumptech.glide.EditorUtils.readVideoInfo(act.videoPath);
            act.rangeView.setMediaFileInfo(videoInfo);

            int bottomHeight = act.cutAndSpeedLayout.getHeight();
            int availableHeight = act.screenHeight - bottomHeight;

            act.frameWidth = act.screenWidth;
            // With a 2000 screen and a 300 panel, 1700 is free, so 1920 clamps to 1700 and the
            // width becomes 1080*1700/1920 = 956.
            if (act.frameHeight > availableHeight) {
                act.frameHeight = availableHeight;
                act.frameWidth = (act.mediaWidth * availableHeight) / videoHeight;

                ViewGroup.LayoutParams containerParams = act.videoLayout.getLayoutParams();
                containerParams.width = act.frameWidth;
                containerParams.height = availableHeight;
                act.videoLayout.setLayoutParams(containerParams);

                ViewGroup.LayoutParams cutViewParams = act.cropView.getLayoutParams();
                cutViewParams.width = act.frameWidth;
                cutViewParams.height = availableHeight;
                act.cropView.setLayoutParams(cutViewParams);

                ViewGroup.LayoutParams videoParams = act.videoView.getLayoutParams();
                videoParams.width = act.frameWidth;
                videoParams.height = availableHeight;
                act.videoView.setLayoutParams(videoParams);
            }

            int freeHeight = act.screenHeight - bottomHeight - act.frameHeight;
            // The leftover height is split in half, rounded down. After a clamp it is 0, so the
            // overlay starts at the top.
            int offsetY = freeHeight / 2;
            CutView cutView = act.cropView;
            cutView.marginLeft = 0;
            cutView.marginTop = offsetY;
            cutView.marginRight = 0;
            // An odd pixel of free space goes below, so the box area is the preview's height.
            cutView.marginBottom = freeHeight - offsetY;
            cutView.updateCropRect();
            cutView.invalidate();

            act.cropView.setVisibility(View.VISIBLE);
            act.cropView.postDelayed(new androidx.activity.MultiplexedRunnable(27, this), 1L);

        } catch (Exception ex) {
            // Ignored
        }
    }
}
