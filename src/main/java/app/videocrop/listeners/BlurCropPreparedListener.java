/*
 * Reacts to the player finishing preparation on the blur crop screen. It starts playback and
 * resets speed and trim range to the whole clip. It then sizes the preview to the screen width, or
 * to the height left between the action bar and the cut-and-speed panel when that is smaller, and
 * centres the crop overlay vertically in that space before showing it. Every value read or written
 * lives on the activity, and an exception stops the remaining steps and is dropped.
 */
package app.videocrop.listeners;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.calrodor.blureditor.videocrop.BlurCropVideoActivity;
import com.calrodor.blureditor.videocrop.CutView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class BlurCropPreparedListener implements IMediaPlayer.OnPreparedListener {
    public final BlurCropVideoActivity activity;

    public BlurCropPreparedListener(BlurCropVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(IMediaPlayer iMediaPlayer) {
        final BlurCropVideoActivity act = activity;
        try {
            act.mediaPlayer.start();
            act.mediaPlayer.getDuration();

            // Speed 1.0 with a range from 0 to the duration selects the whole clip before the time
            // labels are refreshed.
            act.timeScale = 1.0f;
            act.rangeStart = 0;
            act.rangeEnd = (int) act.mediaPlayer.getDuration();

            act.updateCutTimes();

            // At 90 or 270 degrees the reported size is swapped, so width and height describe the
            // picture as shown.
            if (act.rotation == 90 || act.rotation == 270) {
                act.videoWidth = act.mediaPlayer.getVideoHeight();
                act.videoHeight = act.mediaPlayer.getVideoWidth();
            } else {
                act.videoWidth = act.mediaPlayer.getVideoWidth();
                act.videoHeight = act.mediaPlayer.getVideoHeight();
            }

            // Integer fit to the screen width: a 1920x1080 picture on a 1080 wide screen gives
            // 1080*1080/1920 = 607. A zero width throws and ends the method.
            act.frameHeight = (act.videoHeight * act.screenWidth) / act.videoWidth;
            ViewGroup.LayoutParams params = act.textureView.getLayoutParams();
            params.height = act.frameHeight;
            params.width = act.screenWidth;
            act.textureView.setLayoutParams(params);

            VideoInfo videoInfo = com.bumptech.glide.EditorUtils.readVideoInfo(act.videoPath);
            act.durView.setMediaFileInfo(videoInfo);

            int headerHeight = act.actionBarLayout.getHeight();
            int bottomHeight = act.cutAndSpeedLayout.getHeight();
            int screenHeight = act.screenHeight;
            int availableHeight = (screenHeight - headerHeight) - bottomHeight;

            act.frameWidth = act.screenWidth;
            // When the picture is too tall, the height is clamped to the free height and the width
            // is scaled by the same ratio. For example, 1080x1920 shown with 1500 free gives
            // 1500*1080/1920 = 843, which is applied to the container, overlay and preview.
            if (act.frameHeight > availableHeight) {
                Log.e("==Ok==", "==1==");
                act.frameHeight = availableHeight;
                act.frameWidth = (availableHeight * act.videoWidth) / act.videoHeight;

                ViewGroup.LayoutParams containerParams = act.videoLayout.getLayoutParams();
                containerParams.width = act.frameWidth;
                containerParams.height = availableHeight;
                act.videoLayout.setLayoutParams(containerParams);

                ViewGroup.LayoutParams cutViewParams = act.cutView.getLayoutParams();
                cutViewParams.width = act.frameWidth;
                cutViewParams.height = availableHeight;
                act.cutView.setLayoutParams(cutViewParams);

                ViewGroup.LayoutParams videoParams = act.textureView.getLayoutParams();
                videoParams.width = act.frameWidth;
                videoParams.height = availableHeight;
                act.textureView.setLayoutParams(videoParams);
            }

            Log.e("==No==", "==2==");

            // This is half the leftover height, rounded down: 893 free pixels give a top margin of
            // 446.
            int offsetY = (((act.screenHeight - headerHeight) - bottomHeight) - act.frameHeight) / 2;
            CutView cutView = act.cutView;
            cutView.marginLeft = 0;
            cutView.marginTop = offsetY;
            cutView.marginRight = 0;
            // An odd pixel of free space goes below, so the box area is the preview's height.
            cutView.marginBottom = (((act.screenHeight - headerHeight) - bottomHeight) - act.frameHeight) - offsetY;
            cutView.updateCropRect();
            cutView.invalidate();

            act.cutView.setVisibility(View.VISIBLE);
            act.cutView.postDelayed(new androidx.activity.MultiplexedRunnable(26, this), 1L);

        } catch (Exception ex) {
            // Ignored
        }
    }
}
