/*
 * Finishes setting up a CutVideo once its player is prepared: playback starts, speed returns to 1,
 * the trim range covers the whole clip, and the preview is sized from the video's shown
 * dimensions. Rotation of 90 or 270 swaps the player's width and height first, and the listener
 * keeps no state beyond the CutVideo it writes to.
 */
package app.videocrop.listeners;

import android.view.ViewGroup;

import com.calrodor.blureditor.videocrop.CutVideo;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class CutVideoPreparedListener implements IMediaPlayer.OnPreparedListener {
    public final CutVideo video;

    public CutVideoPreparedListener(CutVideo video) {
        this.video = video;
    }

    @Override
    public final void onPrepared(IMediaPlayer player) {
        CutVideo cutVideo = this.video;

        try {
            cutVideo.mediaPlayer.start();
            cutVideo.mediaPlayer.getDuration();
            cutVideo.getClass();
            cutVideo.speedRatio = 1.0F;
            cutVideo.rangeStartRaw = 0;
            cutVideo.rangeEndRaw = (int) cutVideo.mediaPlayer.getDuration();
            cutVideo.updateCutTimes();
            if (cutVideo.rotation != 90 && cutVideo.rotation != 270) {
                cutVideo.videoWidth = cutVideo.mediaPlayer.getVideoWidth();
                cutVideo.videoHeight = cutVideo.mediaPlayer.getVideoHeight();
            } else {
                cutVideo.videoWidth = cutVideo.mediaPlayer.getVideoHeight();
                cutVideo.videoHeight = cutVideo.mediaPlayer.getVideoWidth();
            }

            // Height for the full screen width, multiplied before dividing: width 1080 and a
            // 1920x1080 video give 607, while the same stream at rotation 90 gives 1920.
            cutVideo.frameHeight = cutVideo.screenWidth * cutVideo.videoHeight / cutVideo.videoWidth;
            ViewGroup.LayoutParams textureParams = cutVideo.textureView.getLayoutParams();
            textureParams.height = cutVideo.frameHeight;
            textureParams.width = cutVideo.screenWidth;
            cutVideo.textureView.setLayoutParams(textureParams);
            cutVideo.videoInfo = com.bumptech.glide.EditorUtils.readVideoInfo(cutVideo.videoPath);
            cutVideo.durView.setMediaFileInfo(cutVideo.videoInfo);

            // Shrink the preview when it does not fit above the speed controls
            int availableHeight = cutVideo.screenHeight - cutVideo.cutSpeedLayout.getHeight();
            cutVideo.frameWidth = cutVideo.screenWidth;
            // Example: screen height 2000 and controls 400 high leave 1600, so the 1920 case
            // shrinks to 1600 high and 1080*1600/1920 = 900 wide, set on both container and
            // texture.
            if (cutVideo.frameHeight > availableHeight) {
                cutVideo.frameHeight = availableHeight;
                cutVideo.frameWidth = cutVideo.videoWidth * availableHeight / cutVideo.videoHeight;
                ViewGroup.LayoutParams containerParams = cutVideo.videoContainer.getLayoutParams();
                containerParams.width = cutVideo.frameWidth;
                containerParams.height = availableHeight;
                cutVideo.videoContainer.setLayoutParams(containerParams);
                ViewGroup.LayoutParams resizedParams = cutVideo.textureView.getLayoutParams();
                resizedParams.width = cutVideo.frameWidth;
                resizedParams.height = availableHeight;
                cutVideo.textureView.setLayoutParams(resizedParams);
            }
        } catch (Exception ex) {
            // Any exception, such as division by zero when the reported width is 0, stops setup at
            // that step; fields already written keep their values.
            return;
        }
    }
}
