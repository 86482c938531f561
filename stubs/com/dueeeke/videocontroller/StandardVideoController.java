// Stand-in for com.dueeeke.videocontroller.StandardVideoController (dueeeke DKVideoPlayer, not served
// by Maven Central): the controls drawn over a VideoView: a title, and a tap that pauses or plays.
// Only the members the app calls.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;

public class StandardVideoController extends FrameLayout {
    private final TextView titleView;
    private VideoView videoView;

    public StandardVideoController(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        setOnClickListener(v -> {
            if (videoView == null) {
                return;
            }
            if (videoView.isPlaying()) {
                videoView.pause();
            } else if (videoView.getCurrentPlayState() == VideoView.STATE_PAUSED) {
                videoView.resume();
            } else {
                videoView.start();
            }
        });
    }

    /** Sets the title shown over the video. */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setVideoView(VideoView videoView) {
        this.videoView = videoView;
    }

    /** Shows the title only while the video is not playing. */
    public void setPlayState(int playState) {
        titleView.setVisibility(playState == VideoView.STATE_PLAYING ? GONE : VISIBLE);
    }
}
