/*
 * Lets the user pick a crop rectangle on a looping video preview and a time range on a timeline,
 * then writes the cropped clip with FFmpeg. onCreate reads the video path from the intent and
 * wires the ratio buttons, the CutView and the DurView. It also starts preparing an
 * IjkMediaPlayer, whose output surface arrives later through the TextureView callbacks. Range
 * changes from the timeline update the cut times, their labels and the preview position. Save
 * turns the CutView rectangle into video pixels, rejects sizes larger than the video, and
 * otherwise starts an asynchronous FFmpeg crop whose output is named from the current time.
 */
package com.calrodor.blureditor.videocrop;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.EditorTouchListener;

import app.evsalix.MultiCallback;

import com.calrodor.blureditor.R;
import com.bumptech.glide.EditorUtils;
import com.coder.ffmpeg.jni.FFmpegCommand;

import app.videocrop.listeners.BlurCropPreparedListener;
import app.videocrop.listeners.CropRatioClickListener;
import app.videocrop.listeners.RangeChangeListener;
import app.videocrop.listeners.StoragePaths;

import dialogs.DialogButtonListener;

import helpers.ViewInsetsHelper;

import java.io.File;
import java.io.IOException;

import okio.FileUtils;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The activity handles its own save and close clicks, listens for the preview's TextureView
 * surface, and receives range changes from the timeline; the ratio buttons use a separate shared
 * listener.
 */
public class BlurCropVideoActivity extends Activity implements View.OnClickListener, TextureView.SurfaceTextureListener, RangeChangeListener {
    public LinearLayout cutAndSpeedLayout;
    public RelativeLayout videoLayout;
    public TextView cutStartTimeView;
    public TextView cutEndTimeView;
    public TextView selectedTimeView;
    public CutView cutView;
    public Button originalButton, squareButton, landscapeButton, portraitButton, univisionButton, ultrawideButton;
    public Button ratio43Button, ratio32Button, ratio23Button, ratio54Button, ratio45Button, ratio75Button, ratio57Button, ratio21Button, ratio12Button;
    public Button whatsappButton;
    public ProgressDialog progressDialog;
    public FrameLayout actionBarLayout;
    public String outputPath;
    public String videoPath;
    /**
     * rangeStart and rangeEnd hold the timeline's raw positions; startCutTime and endCutTime are
     * those values scaled by the speed factor, and the labels and the export use them as
     * milliseconds.
     */
    public int videoWidth, videoHeight, screenWidth, screenHeight, frameWidth, startCutTime, endCutTime, rangeStart, rangeEnd, frameHeight;
    public IjkMediaPlayer mediaPlayer;
    public Surface surface;
    /**
     * Rotation passed in the launching intent, 0 when the extra is absent.
     */
    public int rotation = 0;
    /**
     * Playback speed, turned into a multiplier by EditorUtils.speedFactor when the cut times are
     * derived; it starts at 1.0.
     */
    public float timeScale = 1.0f;
    public final Handler handler = new Handler();
    /**
     * Player position captured when save is pressed, just before the preview is paused.
     */
    public long lastPosition = 0;
    public TextureView textureView;
    public DurView durView;
    public BlurCropVideoActivity activity;
    /**
     * One listener instance, built with this activity, serves every aspect-ratio button.
     */
    public final CropRatioClickListener buttonClickListener = new CropRatioClickListener(this);
    /**
     * Ends with a slash so a file name can be appended directly.
     */
    public final String outputDir = StoragePaths.blurDirectory + "/";

    /**
     * Formats milliseconds as HH:MM:SS with each part padded to two digits. Minutes are counted in
     * total and reduced modulo 60 only when printed, and seconds are what is left after whole
     * total minutes. Example: 3,725,000 gives hours 1, minutes 62 and seconds 5,000 / 1000 = 5, so
     * the result is "01:02:05". Hours are not wrapped, so 100 hours prints as "100".
     */
    public static String formatTime(int milliseconds) {
        int hours = milliseconds / (1000 * 60 * 60);
        int minutes = milliseconds / (1000 * 60);
        int seconds = milliseconds - minutes * 60 * 1000;
        seconds = seconds / 1000;

        String formattedTime = "";
        if (hours < 10) formattedTime += "0";
        formattedTime += hours + ":";

        if (minutes % 60 < 10) formattedTime += "0";
        formattedTime += (minutes % 60) + ":";

        if (seconds < 10) formattedTime += "0";
        formattedTime += seconds;

        return formattedTime;
    }

    /**
     * Maps the CutView rectangle onto the video and starts the FFmpeg crop. Each edge is divided
     * by the view rectangle's size to get a fraction, then multiplied by the video size and
     * truncated. Example: a 1000x500 view rectangle with edges 100, 50, 600, 300 gives fractions
     * 0.1, 0.1, 0.6, 0.6; on a 1920x1080 video that is a 960x540 crop at x 192, y 108.
     */
    public final void cropVideo() {
        float[] requiredCutArr = cutView.getCutArr();
        float left = requiredCutArr[0];
        float top = requiredCutArr[1];
        float right = requiredCutArr[2];
        float bottom = requiredCutArr[3];
        int rawWidth = cutView.getRectWidth();
        int rawHeight = cutView.getRectHeight();
        left = left / rawWidth;
        top = top / rawHeight;
        right = right / rawWidth;
        bottom = bottom / rawHeight;
        int croppedWidth = (int) ((right - left) * videoWidth);
        int croppedHeight = (int) ((bottom - top) * videoHeight);
        int x = (int) (left * videoWidth);
        int y = (int) (top * videoHeight);
        // The stored video size stays the source file's, so a second crop in the same session
        // scales against the source again.
        outputPath = outputDir + FileUtils.timeStamp(System.currentTimeMillis()) + "-crop.mp4";
        Log.e("==videoPath=", "===" + videoPath);
        Log.e("=outPutCutPath==", "===" + outputPath);
        Log.e("==startCutTime=", "===" + (startCutTime));
        Log.e("==endCutTime=", "===" + (endCutTime));
        Log.e("==cropWidth=", "===" + croppedWidth);
        Log.e("==cropHeight=", "===" + croppedHeight);
        Log.e("==x=", "===" + x);
        Log.e("==y=", "===" + y);
        try {
            // Times are truncated to whole seconds before going to FFmpeg, so a 2,500 to 9,800 ms
            // range becomes start 2 and duration 7.
            int st = startCutTime / 1000;
            int et = endCutTime / 1000;
            String totalTime = String.valueOf(et - st);
            String cropFrames = String.valueOf(st);

            // The crop filter re-encodes the video while the audio stream is copied unchanged, and
            // -y overwrites any existing file with that name. The call returns at once; the
            // outcome is reported to the MultiCallback.
            FFmpegCommand.runAsync(new String[]{
                    "-y",
                    "-i",
                    videoPath,
                    "-ss",
                    cropFrames,
                    "-t",
                    totalTime,
                    "-strict",
                    "-2",
                    "-vf",
                    "crop=" + croppedWidth + ":" + croppedHeight + ":" + x + ":" + y,
                    "-acodec",
                    "copy",
                    "-preset",
                    "ultrafast",
                    outputPath},
                    new MultiCallback(8, this));
        } catch (Exception e) {
            // An exception while building or launching the command is only logged, so no export
            // runs and nothing is shown to the user.
            Log.e("==Exception", "=" + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Recomputes both cut times from the stored range and refreshes the three labels. The selected
     * label shows their difference, so a start of 2,000 and an end of 9,000 at factor 1 reads "
     * 00:00:07".
     */
    public final void updateCutTimes() {
        float scale = EditorUtils.speedFactor(timeScale);
        startCutTime = (int) (rangeStart * scale);
        endCutTime = (int) (rangeEnd * scale);
        cutStartTimeView.setText(" " + formatTime(startCutTime));
        cutEndTimeView.setText(" " + formatTime(endCutTime));
        selectedTimeView.setText(" " + formatTime(endCutTime - startCutTime));
    }

    @Override
    public final void onFinished() {

    }

    @Override
    public final void onTimeChanged(int time) {
        // Moves the preview to the position the timeline reports.
        mediaPlayer.seekTo(time);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the save and close buttons register this handler; any other id does nothing.
        int id = v.getId();
        if (id == R.id.btn_save) {
            Log.e("===========", "NEXT");
            int width;
            int height;
            try {
                // Pausing keeps the preview from playing on while the export starts.
                if (mediaPlayer != null) {
                    lastPosition = mediaPlayer.getCurrentPosition();
                    mediaPlayer.pause();
                }
                // The crop size is computed the same way as in cropVideo, only for the size check
                // below; an exception here ends the click after logging, so no export starts.
                float[] cutArr = cutView.getCutArr();
                float left = cutArr[0];
                float top = cutArr[1];
                float right = cutArr[2];
                float bottom = cutArr[3];
                int rawWidth = cutView.getRectWidth();
                int rawHeight = cutView.getRectHeight();
                left = left / rawWidth;
                top = top / rawHeight;
                right = right / rawWidth;
                bottom = bottom / rawHeight;
                width = (int) ((right - left) * videoWidth);
                height = (int) ((bottom - top) * videoHeight);
            } catch (Exception e) {
                Log.e("===========", "e" + e.getMessage());
                return;
            }
            try {
                // A crop wider or taller than the video cannot be cut, so a notice that cannot be
                // dismissed by tapping outside is shown and nothing is exported; otherwise
                // cropVideo recomputes the same rectangle and starts the export.
                if (width > videoWidth || height > videoHeight) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(BlurCropVideoActivity.this);
                    builder.setMessage("Please Crop Video Properly (please scale and crop some width & height pixels) !");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogButtonListener(3, this));
                    builder.create().show();
                    Log.e("==== false=======", "==2==");
                } else {
                    Log.e("==== true=======", "==1==");
                    cropVideo();
                }
            } catch (Exception e) {
            }
        } else if (id == R.id.gallery_closeBtn) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blur_cropvideo);
        LinearLayout lnr_main = (LinearLayout) findViewById(R.id.lnr_main);
        try {
            // A failure while applying the insets is ignored so the screen still opens.
            ViewInsetsHelper.apply(this, lnr_main);
        } catch (Exception e) {
        }
        activity = this;
        // The output folder is created up front so FFmpeg has somewhere to write; mkdirs also
        // creates missing parent folders.
        File mydir = new File(outputDir);
        if (!mydir.exists()) {
            mydir.mkdirs();
        }
        actionBarLayout = (FrameLayout) findViewById(R.id.gallery_actionBar);
        Intent intent = getIntent();
        // videoPath is used for both playback and export.
        videoPath = intent.getStringExtra("videoPath");
        rotation = intent.getIntExtra("rotation", 0);
        Log.e("File path", "===" + videoPath);
        EditorUtils.readVideoInfo(videoPath);
        Button saveButton = (Button) findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this);
        ((ImageButton) findViewById(R.id.gallery_closeBtn)).setOnClickListener(this);
        screenWidth = EditorUtils.getScreenWidth(activity);
        screenHeight = EditorUtils.getScreenHeight(activity);
        textureView = (TextureView) findViewById(R.id.tv_video);
        textureView.setSurfaceTextureListener(this);
        durView = (DurView) findViewById(R.id.dv_view);
        durView.setRangeChangeListener(this);
        selectedTimeView = (TextView) findViewById(R.id.tv_selected_time);
        cutView = (CutView) findViewById(R.id.cv_view);
        cutStartTimeView = (TextView) findViewById(R.id.tv_cut_start_time);
        cutEndTimeView = (TextView) findViewById(R.id.tv_cut_end_time);
        cutAndSpeedLayout = (LinearLayout) findViewById(R.id.ll_cut_and_speed);
        videoLayout = (RelativeLayout) findViewById(R.id.rl_video);
        cutView.setOnTouchListener(new EditorTouchListener(2, this));
        originalButton = (Button) findViewById(R.id.btn_original);
        originalButton.setOnClickListener(buttonClickListener);
        squareButton = (Button) findViewById(R.id.btn_square);
        squareButton.setOnClickListener(buttonClickListener);
        landscapeButton = (Button) findViewById(R.id.btn_landscape);
        landscapeButton.setOnClickListener(buttonClickListener);
        portraitButton = (Button) findViewById(R.id.btn_portrait);
        portraitButton.setOnClickListener(buttonClickListener);
        univisionButton = (Button) findViewById(R.id.btn_univision);
        univisionButton.setOnClickListener(buttonClickListener);
        ultrawideButton = (Button) findViewById(R.id.btn_ultrawide);
        ultrawideButton.setOnClickListener(buttonClickListener);
        ratio43Button = (Button) findViewById(R.id.btn_43);
        ratio43Button.setOnClickListener(buttonClickListener);
        ratio32Button = (Button) findViewById(R.id.btn_32);
        ratio32Button.setOnClickListener(buttonClickListener);
        ratio23Button = (Button) findViewById(R.id.btn_23);
        ratio23Button.setOnClickListener(buttonClickListener);
        ratio54Button = (Button) findViewById(R.id.btn_54);
        ratio54Button.setOnClickListener(buttonClickListener);
        ratio45Button = (Button) findViewById(R.id.btn_45);
        ratio45Button.setOnClickListener(buttonClickListener);
        ratio75Button = (Button) findViewById(R.id.btn_75);
        ratio75Button.setOnClickListener(buttonClickListener);
        ratio57Button = (Button) findViewById(R.id.btn_57);
        ratio57Button.setOnClickListener(buttonClickListener);
        ratio21Button = (Button) findViewById(R.id.btn_21);
        ratio21Button.setOnClickListener(buttonClickListener);
        ratio12Button = (Button) findViewById(R.id.btn_12);
        ratio12Button.setOnClickListener(buttonClickListener);
        whatsappButton = (Button) findViewById(R.id.btn_whatsapp);
        whatsappButton.setOnClickListener(buttonClickListener);
        // Hardware decoding and automatic rotation are turned on before the data source is set.
        mediaPlayer = new IjkMediaPlayer();
        try {
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
            mediaPlayer.setDataSource(videoPath);
            // Looping keeps the preview repeating while the user adjusts the crop and the range.
            mediaPlayer.setLooping(true);
            // surface may still be null here; onSurfaceTextureAvailable attaches one once the
            // texture is ready.
            mediaPlayer.setSurface(surface);
            // Preparation runs in the background, and BlurCropPreparedListener is given the player
            // once it is prepared.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new BlurCropPreparedListener(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pausing, stopping and releasing frees the player's native resources; the player is not
        // used after this.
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
            // Playback resumes each time the activity returns to the foreground, including the
            // first resume after onCreate.
            mediaPlayer.start();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (mediaPlayer != null) {
            // Playback pauses whenever the activity is no longer visible.
            mediaPlayer.pause();
        }
    }


    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        // The Surface wraps the new texture and becomes the player's output in place of whatever
        // was attached before.
        surface = new Surface(surfaceTexture);
        mediaPlayer.setSurface(surface);
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The Surface made for this texture is released, and returning true lets the view release
        // the SurfaceTexture; a new texture brings a new Surface in onSurfaceTextureAvailable.
        surface.release();
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    @Override
    public final void onRangeChanged(int start, int end) {
        rangeStart = start;
        rangeEnd = end;
        updateCutTimes();
        // The preview jumps to the new range start so the first frame of the selection is visible;
        // the seek uses the raw start, not the scaled cut time.
        mediaPlayer.seekTo(start);
    }
}
