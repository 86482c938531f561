/*
 * Fits the face-blur screen once the player is prepared. It starts playback, resets zoom and the
 * range to the whole clip, and sizes the texture view to screen width with the video's ratio. If
 * that is taller than the space left by the cut/speed panel and action bar, the video layout, crop
 * overlay and texture view all shrink to the free height. Otherwise the fitted size goes to the
 * activity's static videoWidth and videoHeight. The overlay then gets centring margins, is redrawn
 * and shown, and a follow-up is posted 500 ms later.
 */
package app.blur.listeners;

import android.view.View;
import android.view.ViewGroup;

import app.videocrop.listeners.VideoInfo;
import com.calrodor.blureditor.videoblur.FaceCalroDorActivity;
import com.calrodor.blureditor.videocrop.CutBlurView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class FaceBlurPreparedListener implements IMediaPlayer.OnPreparedListener {
    public final FaceCalroDorActivity activity;

    public FaceBlurPreparedListener(FaceCalroDorActivity faceCalroDorActivity) {
        this.activity = faceCalroDorActivity;
    }

    @Override
    public final void onPrepared(IMediaPlayer iMediaPlayer) {
        FaceCalroDorActivity faceCalroDorActivity = this.activity;
        try {
            faceCalroDorActivity.mediaPlayer.start();
            faceCalroDorActivity.mediaPlayer.getDuration();
            faceCalroDorActivity.zoomLevel = 1.0f;
            faceCalroDorActivity.rangeStart = 0;
            faceCalroDorActivity.rangeEnd = (int) faceCalroDorActivity.mediaPlayer.getDuration();
            faceCalroDorActivity.updateTimeLabels();
            // With a 90 or 270 degree rotation the stream is stored sideways; swapping gives the
            // displayed size, so 1280x720 at 90 becomes 720 wide and 1280 high.
            int videoRotation = faceCalroDorActivity.rotation;
            if (videoRotation == 90 || videoRotation == 270) {
                faceCalroDorActivity.sourceWidth = faceCalroDorActivity.mediaPlayer.getVideoHeight();
                faceCalroDorActivity.sourceHeight = faceCalroDorActivity.mediaPlayer.getVideoWidth();
            } else {
                faceCalroDorActivity.sourceWidth = faceCalroDorActivity.mediaPlayer.getVideoWidth();
                faceCalroDorActivity.sourceHeight = faceCalroDorActivity.mediaPlayer.getVideoHeight();
            }
            // Integer height at full screen width: 720x1280 on a 1080px screen gives 1280*1080/720
            // = 1920. A zero source width throws and the catch ends the setup.
            faceCalroDorActivity.fittedHeight = (faceCalroDorActivity.sourceHeight * faceCalroDorActivity.screenWidth) / faceCalroDorActivity.sourceWidth;
            // The texture view takes this size before the free-height check, so the branch below
            // may resize it again.
            ViewGroup.LayoutParams layoutParams = faceCalroDorActivity.textureView.getLayoutParams();
            layoutParams.height = faceCalroDorActivity.fittedHeight;
            layoutParams.width = faceCalroDorActivity.screenWidth;
            faceCalroDorActivity.textureView.setLayoutParams(layoutParams);
            VideoInfo info = com.bumptech.glide.EditorUtils.readVideoInfo(faceCalroDorActivity.videoPath);
            faceCalroDorActivity.getClass();
            faceCalroDorActivity.durView.setMediaFileInfo(info);
            int panelHeight = faceCalroDorActivity.cutAndSpeedLayout.getHeight();
            int barHeight = faceCalroDorActivity.actionBar.getHeight();
            // freeHeight is the vertical space left after subtracting the cut/speed panel and the
            // action bar. Both heights are 0 if those views are not laid out yet.
            int freeHeight = (faceCalroDorActivity.screenHeight - panelHeight) - barHeight;
            faceCalroDorActivity.fittedWidth = faceCalroDorActivity.screenWidth;
            if (faceCalroDorActivity.fittedHeight > freeHeight) {
                faceCalroDorActivity.fittedHeight = freeHeight;
                // Width shrinks by the same ratio: free height 1500 with a 720x1280 source gives
                // 720*1500/1280 = 843.
                faceCalroDorActivity.fittedWidth = (faceCalroDorActivity.sourceWidth * freeHeight) / faceCalroDorActivity.sourceHeight;
                ViewGroup.LayoutParams layoutParams2 = faceCalroDorActivity.videoLayout.getLayoutParams();
                layoutParams2.width = faceCalroDorActivity.fittedWidth;
                layoutParams2.height = freeHeight;
                faceCalroDorActivity.videoLayout.setLayoutParams(layoutParams2);
                // The overlay and the texture view get the same box as the container, so the crop
                // rectangle lines up with the picture.
                ViewGroup.LayoutParams layoutParams3 = faceCalroDorActivity.cutBlurView.getLayoutParams();
                layoutParams3.width = faceCalroDorActivity.fittedWidth;
                layoutParams3.height = freeHeight;
                faceCalroDorActivity.cutBlurView.setLayoutParams(layoutParams3);
                ViewGroup.LayoutParams layoutParams4 = faceCalroDorActivity.textureView.getLayoutParams();
                layoutParams4.width = faceCalroDorActivity.fittedWidth;
                layoutParams4.height = freeHeight;
                faceCalroDorActivity.textureView.setLayoutParams(layoutParams4);
            } else {
                // The statics are written only in this branch; in the height-limited case they
                // keep whatever they held before.
                FaceCalroDorActivity.videoWidth = faceCalroDorActivity.fittedWidth;
                FaceCalroDorActivity.videoHeight = faceCalroDorActivity.fittedHeight;
            }
            // Half the leftover height: with free height 1500, a fit clipped to 1500 gives 0 and a
            // fit of 1200 gives 150.
            int verticalMargin = (((faceCalroDorActivity.screenHeight - panelHeight) - barHeight) - faceCalroDorActivity.fittedHeight) / 2;
            CutBlurView cutBlurView = faceCalroDorActivity.cutBlurView;
            cutBlurView.marginLeft = 0;
            cutBlurView.marginTop = verticalMargin;
            cutBlurView.marginRight = 0;
            cutBlurView.marginBottom = verticalMargin;
            // Margins must be in place before updateCropRect and invalidate so both see them.
            cutBlurView.updateCropRect();
            cutBlurView.invalidate();
            faceCalroDorActivity.cutBlurView.setVisibility(View.VISIBLE);
            // The follow-up wraps this listener in a MultiplexedRunnable built with 25 and runs
            // from the overlay's queue after 500 ms.
            faceCalroDorActivity.cutBlurView.postDelayed(new androidx.activity.MultiplexedRunnable(25, this), 500);
        } catch (Exception unused) {
        }
    }
}
