/*
 * An Activity that plays the video named by the "videoPath" intent extra in a TextureView through
 * an IjkMediaPlayer, and lets the user choose a time range on a DurView. onCreate prepares the
 * player asynchronously, and it gets its Surface once the texture is available. onResume starts
 * it, onStop pauses it and onDestroy releases it. DurView range changes are scaled by a speed
 * factor into cutStartMs and cutEndMs, shown as HH:MM:SS, and seek the player to the left edge.
 * The Next button stops playback and calls cutVideo, which builds a timestamped output path and
 * works out the start and duration in whole seconds.
 */
package com.calrodor.blureditor.videocrop;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrodor.blureditor.R;
import com.bumptech.glide.EditorUtils;

import java.io.File;
import java.io.IOException;

import okio.FileUtils;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import app.videocrop.listeners.CutVideoPreparedListener;
import app.videocrop.listeners.RangeChangeListener;
import app.videocrop.listeners.StoragePaths;
import app.videocrop.listeners.VideoInfo;

public class CutVideo extends Activity implements View.OnClickListener, RangeChangeListener, TextureView.SurfaceTextureListener {

    public TextureView textureView;
    public Surface surface;

    public int screenHeight;
    public int screenWidth;
    public String videoPath;
    public String outputPath;
    public int rotation = 0;

    public TextView selectedTimeView;
    public TextView cutStartView;
    public TextView cutEndView;
    public DurView durView;

    /**
     * Range ends in ms after the speed factor is applied. rangeStartRaw and rangeEndRaw keep the
     * DurView values from before it.
     */
    public int cutStartMs;
    public int cutEndMs;
    public int videoWidth;
    public int videoHeight;

    public float speedRatio = 1.0f;
    public int rangeStartRaw;
    public int rangeEndRaw;
    public CutVideo self;

    public IjkMediaPlayer mediaPlayer;
    public LinearLayout cutSpeedLayout;
    public RelativeLayout videoContainer;

    /**
     * Blur directory with a trailing slash, so file names can be appended to it. onCreate creates
     * the directory when it is missing.
     */
    public final String outputDir;
    public VideoInfo videoInfo;
    public int frameHeight;
    public int frameWidth;

    public CutVideo() {
        // Requires a looper on the creating thread
        new Handler();
        outputDir = StoragePaths.blurDirectory + "/";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cut_video);
        self = this;

        File dir = new File(outputDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        screenWidth = EditorUtils.getScreenWidth(self);
        screenHeight = EditorUtils.getScreenHeight(self);

        textureView = findViewById(R.id.tv_video);
        textureView.setSurfaceTextureListener(this);

        durView = findViewById(R.id.dv_view);
        durView.setRangeChangeListener(this);

        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_next)).setOnClickListener(this);

        selectedTimeView = (TextView) findViewById(R.id.tv_selected_time);
        cutStartView = (TextView) findViewById(R.id.tv_cut_start_time);
        cutEndView = (TextView) findViewById(R.id.tv_cut_end_time);

        cutSpeedLayout = (LinearLayout) findViewById(R.id.ll_cut_and_speed);

        videoContainer = findViewById(R.id.rl_video);

        videoPath = getIntent().getStringExtra("videoPath");
        Log.e("File path","===" + videoPath);
        rotation = getIntent().getIntExtra("rotation", 0);

        mediaPlayer = new IjkMediaPlayer();
        try {
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);//开启硬解码
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.setLooping(true);
            // The player gets whatever surface holds at this point. onSurfaceTextureAvailable
            // later sets a new Surface on it.
            mediaPlayer.setSurface(surface);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new CutVideoPreparedListener(CutVideo.this));
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                Log.e( "===========", "NEXT");
                try {
                    // Playback stops before cutVideo runs. Exceptions from either step are logged,
                    // not rethrown.
                    if ( mediaPlayer != null) {
                        mediaPlayer.pause();
                        mediaPlayer.stop();
                    }
                    cutVideo();
                } catch (Exception e) {
                    Log.e( "===", "===" + e.getMessage());
                }
                break;
        }
    }

    public final void cutVideo() {
        // The output goes into the blur directory, named from a timestamp of the current time plus
        // "-cut.mp4".
        outputPath = outputDir + FileUtils.timeStamp(System.currentTimeMillis()) + "-cut.mp4";
        Log.e("==videoPath=", "===" + videoPath);
        Log.e("=outPutCutPath==", "===" + outputPath);

        Log.e("==startCutTime=", "===" + cutStartMs);
        try {
            // Times truncate to whole seconds. For example, 2500 to 9900 ms gives start 2, end 9
            // and duration 7.
            int startTime = cutStartMs / 1000;
            int endTime = cutEndMs / 1000;
            int duration = endTime - startTime;

            String start = String.valueOf(startTime);
            String during = String.valueOf(duration);
            int dur = Integer.parseInt(during);

        } catch (Exception e) {
            Log.e("==Exception", "=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Formats milliseconds as HH:MM:SS. Minutes are taken mod 60 for the padding check and the
     * print alike. For example, 3723000 ms gives "01:02:03".
     */
    public static String formatTime(int millisecond) {
        int hour = millisecond / (1000 * 60 * 60);
        int minute = millisecond / (1000 * 60);
        // Seconds come from what is left after whole minutes. For example, 3723000 ms is 62
        // minutes, leaving 3000 ms, or 3 s.
        int second = (millisecond - minute * 60 * 1000) / 1000;
        String time = "";

        // Hours are not wrapped, so a value of 100 hours or more prints all of its digits.
        if (hour < 10) {
            time += "0";
        }
        time += hour + ":";
        if (minute % 60 < 10) {
            time += "0";
        }
        time += minute % 60 + ":";
        if (second < 10) {
            time += "0";
        }
        time += second;
        return time;
    }

    @Override
    public final void onTimeChanged(int leftMs) {
        // Seeks with the raw DurView time, not the speed-scaled value that updateCutTimes
        // computes.
        mediaPlayer.seekTo(leftMs);
    }


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Wraps the new SurfaceTexture in a Surface and hands it to the player, which then renders
        // into the TextureView.
        this.surface = new Surface(surface);
        mediaPlayer.setSurface(this.surface);
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    /**
     * Releases the Surface made for this texture; returning true lets the TextureView release the
     * SurfaceTexture. A new texture brings a new Surface in onSurfaceTextureAvailable.
     */
    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        this.surface.release();
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public final void onFinished() {

    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public final void updateCutTimes() {
        // The raw DurView values are scaled by EditorUtils.speedFactor(speedRatio) and truncated.
        // For example, a factor of 2 turns 1500 and 4000 into 3000 and 8000, so the labels read
        // 00:00:03, 00:00:08 and a selection of 00:00:05.
        float speed = EditorUtils.speedFactor(speedRatio);

        cutStartMs = (int) (rangeStartRaw * speed);
        cutEndMs = (int) (rangeEndRaw * speed);

        cutStartView.setText(" " + formatTime(cutStartMs));
        cutEndView.setText(" " + formatTime(cutEndMs));
        selectedTimeView.setText(" " + formatTime(cutEndMs - cutStartMs));
    }

    @Override
    public final void onRangeChanged(int leftMs, int rightMs) {
        // The raw values are kept so updateCutTimes can scale them again without waiting for a new
        // range event.
        rangeStartRaw = leftMs;
        rangeEndRaw = rightMs;
        updateCutTimes();
        mediaPlayer.seekTo(leftMs);
    }
}
