/*
 * Lets the user blur a rectangular region of a video over a chosen time range and export the
 * result. onCreate reads the frame size from the file's metadata, wires the controls, and starts a
 * looping IjkMediaPlayer preview that draws into a TextureView. Range callbacks from the DurView
 * set the cut times and seek the preview, while the seek bar sets the blur strength held by the
 * CutBlurView. On save, the crop box is converted from view coordinates to source pixels and
 * checked against the source size. runBlurCommand then builds an FFmpeg filter graph and runs it
 * asynchronously, with the output size taken from static fields shared by every instance.
 */
package com.calrodor.blureditor.videoblur;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.blur.listeners.FaceBlurPreparedListener;
import app.blur.listeners.FaceBlurRatioClickListener;

import app.evsalix.MultiCallback;

import com.calrodor.blureditor.R;
import com.calrodor.blureditor.videocrop.CutBlurView;
import com.calrodor.blureditor.videocrop.DurView;
import com.bumptech.glide.EditorUtils;
import com.coder.ffmpeg.jni.FFmpegCommand;

import dialogs.DialogButtonListener;

import helpers.ViewInsetsHelper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okio.FileUtils;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import app.videocrop.listeners.RangeChangeListener;
import app.videocrop.listeners.StoragePaths;

public class FaceCalroDorActivity extends Activity implements View.OnClickListener, RangeChangeListener, TextureView.SurfaceTextureListener, SeekBar.OnSeekBarChangeListener {
    public int blurRadius;
    public int videoDuration;
    public ProgressDialog progressDialog;

    public Surface surface;
    /**
     * Set to this activity in onCreate and passed where an Activity context is needed.
     */
    public FaceCalroDorActivity self;
    public DurView durView;
    public TextureView textureView;
    public TextView selectedTimeText;
    public LinearLayout cutAndSpeedLayout;
    public RelativeLayout videoLayout;
    public TextView cutStartText, cutEndText;
    /**
     * rangeStart and rangeEnd hold the DurView range as reported; cutStartMs and cutEndMs hold
     * those values after updateTimeLabels applies the speed factor, and only the latter reach the
     * FFmpeg command.
     */
    public int rangeStart, rangeEnd, cutStartMs, cutEndMs;
    /**
     * Static, so the last instance that ran onCreate sets them for all; outWidth and outHeight
     * size both the nullsrc canvas and the scaled full frame in the filter graph.
     */
    public static int outWidth, outHeight, videoWidth, videoHeight;
    public String outputPath;
    /**
     * The crop box is scaled by these in onClick and runBlurCommand; if both are zero, every crop
     * size and offset comes out zero.
     */
    public int sourceWidth,sourceHeight;
    public int screenWidth;
    public int screenHeight;
    public int rotation = 0;
    /** Preview size fitted in the free space: fittedHeight the height, fittedWidth the width. */
    public int fittedHeight, fittedWidth;
    public Button squareButton, landscapeButton, originalButton, portraitButton, freeButton, univisionButton, ultrawideButton, ratio43Button, ratio32Button, ratio23Button, ratio54Button, ratio45Button, ratio75Button, ratio57Button, ratio21Button, ratio12Button, whatsappButton;
    public CutBlurView cutBlurView;
    public TextView blurRadiusText;
    public SeekBar radiusSeekBar;
    public FrameLayout actionBar;
    public String videoPath;
    public float zoomLevel = 1.0f;
    public final FaceBlurRatioClickListener buttonListener;
    /**
     * The trailing slash lets runBlurCommand append a file name directly.
     */
    public final String outputDir = StoragePaths.blurDirectory + "/";
    public IjkMediaPlayer mediaPlayer;
    public final Handler handler = new Handler();
    public final ExecutorService executor =Executors.newSingleThreadExecutor();

    /**
     * Filled with the player position when save is pressed, just before the preview is paused.
     */
    public long pausedPosition = 0L;

    public FaceCalroDorActivity() {
        // One listener, holding this activity, is shared by every aspect-ratio button wired in
        // onCreate.
        buttonListener = new FaceBlurRatioClickListener(this);

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_blur_faceblur);
        LinearLayout lnrMain = findViewById(R.id.lnr_main);

        try {
            // Any exception from applying insets is swallowed so the screen still builds.
            ViewInsetsHelper.apply(this, lnrMain);
        } catch (Exception e) {
        }

        this.self = this;
        // The output folder is created up front so the FFmpeg run has a place to write.
        File dir = new File(this.outputDir);
        if (!dir.exists())
            dir.mkdirs();
        this.actionBar = findViewById(R.id.gallery_actionBar);
        this.videoPath = getIntent().getStringExtra("videoPath");
        this.rotation = getIntent().getIntExtra("rotation", 0);
        Log.e("File path", "===" + this.videoPath);
        EditorUtils.readVideoInfo(this.videoPath);
        int width = getResources().getDisplayMetrics().widthPixels;
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(this.videoPath);
            // A missing value makes parseInt throw, and the catch closes the screen.
            int rawWidth = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int rawHeight = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int degrees = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            Log.e("Original Video width:", "==" + rawWidth);
            Log.e("Original Video height:", "==" + rawHeight);
            Log.e("degree:", "==" + degrees);
            Log.e("1", "=Square Crop Video=" + degrees);
            // For 90 and 270 degrees, width and height swap so sizes match the displayed
            // orientation.
            if (degrees == 0 || degrees == 180) {
                videoWidth = rawWidth;
                videoHeight = rawHeight;
                outWidth = rawWidth;
                outHeight = rawHeight;
            } else if (degrees == 90 || degrees == 270) {
                videoWidth = rawHeight;
                videoHeight = rawWidth;
                outWidth = rawHeight;
                outHeight = rawWidth;
            }
            // Reached only when all three parses succeed; on failure the catch finishes the
            // activity before any view is wired.
            mediaMetadataRetriever.release();
        } catch (Exception e2) {
            finish();
            return;
        }
        this.radiusSeekBar = findViewById(R.id.radius_seekbar);
        // The listener is attached on the next line, so this first value never reaches
        // onProgressChanged; the setBlurRadius(50) call below keeps the view in step with the bar.
        this.radiusSeekBar.setProgress(50);
        this.radiusSeekBar.setOnSeekBarChangeListener(this);
        this.blurRadiusText = findViewById(R.id.blur_radius);
        findViewById(R.id.btn_save).setOnClickListener(this);
        findViewById(R.id.gallery_close_button).setOnClickListener(this);
        this.screenWidth = EditorUtils.getScreenWidth(this.self);
        this.screenHeight = EditorUtils.getScreenHeight(this.self);
        this.textureView = findViewById(R.id.tv_video);
        this.textureView.setSurfaceTextureListener(this);
        this.durView = findViewById(R.id.dv_view);
        this.durView.setRangeChangeListener(this);
        this.selectedTimeText = findViewById(R.id.tv_selected_time);
        this.cutBlurView = findViewById(R.id.cv_view);
        this.cutBlurView.setBlurRadius(50);
        this.cutStartText = findViewById(R.id.tv_cut_start_time);
        this.cutEndText = findViewById(R.id.tv_cut_end_time);
        this.cutAndSpeedLayout = findViewById(R.id.ll_cut_and_speed);
        this.videoLayout = findViewById(R.id.rl_video);


        this.freeButton = findViewById(R.id.btn_free);
        this.freeButton.setOnClickListener(this.buttonListener);
        this.originalButton = findViewById(R.id.btn_original);
        this.originalButton.setOnClickListener(this.buttonListener);
        this.squareButton = findViewById(R.id.btn_square);
        this.squareButton.setOnClickListener(this.buttonListener);
        this.landscapeButton = findViewById(R.id.btn_landscape);
        this.landscapeButton.setOnClickListener(this.buttonListener);
        this.portraitButton = findViewById(R.id.btn_portrait);
        this.portraitButton.setOnClickListener(this.buttonListener);
        this.univisionButton = findViewById(R.id.btn_univision);
        this.univisionButton.setOnClickListener(this.buttonListener);
        this.ultrawideButton = findViewById(R.id.btn_ultrawide);
        this.ultrawideButton.setOnClickListener(this.buttonListener);
        this.ratio43Button = findViewById(R.id.btn_43);
        this.ratio43Button.setOnClickListener(this.buttonListener);
        this.ratio32Button = findViewById(R.id.btn_32);
        this.ratio32Button.setOnClickListener(this.buttonListener);
        this.ratio23Button = findViewById(R.id.btn_23);
        this.ratio23Button.setOnClickListener(this.buttonListener);
        this.ratio54Button = findViewById(R.id.btn_54);
        this.ratio54Button.setOnClickListener(this.buttonListener);
        this.ratio45Button = findViewById(R.id.btn_45);
        this.ratio45Button.setOnClickListener(this.buttonListener);
        this.ratio75Button = findViewById(R.id.btn_75);
        this.ratio75Button.setOnClickListener(this.buttonListener);
        this.ratio57Button = findViewById(R.id.btn_57);
        this.ratio57Button.setOnClickListener(this.buttonListener);
        this.ratio21Button = findViewById(R.id.btn_21);
        this.ratio21Button.setOnClickListener(this.buttonListener);
        this.ratio12Button = findViewById(R.id.btn_12);
        this.ratio12Button.setOnClickListener(this.buttonListener);
        this.whatsappButton = findViewById(R.id.btn_whatsapp);
        this.whatsappButton.setOnClickListener(this.buttonListener);

        this.mediaPlayer = new IjkMediaPlayer();
        try {
            // Asks the player for hardware decoding, with the decoder applying the file's rotation
            // itself.
            this.mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1L);
            this.mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1L);
            this.mediaPlayer.setDataSource(this.videoPath);
            this.mediaPlayer.setLooping(true);
            // The TextureView usually has no texture yet, so surface can still be null here;
            // onSurfaceTextureAvailable hands the real surface to the player once it exists.
            this.mediaPlayer.setSurface(this.surface);
            // Preparation runs in the background; FaceBlurPreparedListener receives this activity
            // for the prepared callback.
            this.mediaPlayer.prepareAsync();
            this.mediaPlayer.setOnPreparedListener( new FaceBlurPreparedListener(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        if (this.mediaPlayer != null) {
            // Resumes the preview each time the screen returns to the front, pairing with the
            // pause in onStop.
            this.mediaPlayer.start();
        }
    }



    @Override
    public final void onStop() {
        super.onStop();
        if (this.mediaPlayer != null) {
            this.mediaPlayer.pause();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.mediaPlayer != null) {
            // The player is paused and stopped before release, and the field is not cleared, so
            // nothing may use it after this.
            mediaPlayer.pause();
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The bar's raw progress is the value later read back through getBlurRadius and scaled in
        // runBlurCommand.
        this.cutBlurView.setBlurRadius(progress);
        this.blurRadiusText.setText("Blur Radius :" + progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        this.surface = new Surface(surfaceTexture);
        // Re-points the player from whatever surface it had to one backed by the view's live
        // texture.
        this.mediaPlayer.setSurface(this.surface);
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The view goes at destroy, after the player is released: the player's surface is
        // released, and returning true lets the view release the SurfaceTexture.
        this.surface.release();
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public final void onRangeChanged(int startMs, int endMs) {
        // The DurView reports its range in media milliseconds. Those are stored here and scaled
        // by zoomLevel in updateTimeLabels.
        this.rangeStart = startMs;
        this.rangeEnd = endMs;
        updateTimeLabels();
        // Jumps the preview to the new start so the frame shown matches the range's first frame.
        this.mediaPlayer.seekTo(startMs);
    }

    @Override
    public final void onFinished() {

    }

    @Override
    public final void onTimeChanged(int timeMs) {
        // Moves the preview to the time the DurView reports, without changing the stored range.
        this.mediaPlayer.seekTo(timeMs);
    }

    /**
     * Builds HH:MM:SS from milliseconds, with minutes shown modulo 60 and the remainder as
     * seconds. For example, 3725000 ms gives hours 1, minutes 62 (shown as 02) and seconds
     * (3725000 − 3720000) / 1000 = 5, so "01:02:05". Hours are not wrapped, so 100 hours or more
     * shows three digits.
     */
    public static String formatTime(int millis) {
        int hours = millis / 3600000;
        int minutes = millis / 60000;
        int seconds = (millis - ((minutes * 60) * 1000)) / 1000;
        String r = new StringBuilder(new StringBuilder((hours < 10 ? "0" : "") + hours + ":").append(minutes % 60 < 10 ? "0" : "").toString()).append(minutes % 60)
                .append(":").toString();
        return seconds < 10 ? r + "0" + seconds : r + seconds;
    }

    public final void updateTimeLabels() {
        // Everything shown below uses the scaled values, and the third label is their difference,
        // i.e. the length of the clip that will be exported.
        float factor = EditorUtils.speedFactor(1.0f * this.zoomLevel);
        this.cutStartMs = (int) (((float) this.rangeStart) * factor);
        this.cutEndMs = (int) (((float) this.rangeEnd) * factor);
        int i = cutStartMs/1000;
        int i2 = cutEndMs/1000;
        this.cutStartText.setText(" "+formatTime(this.cutStartMs));
        this.cutEndText.setText(" "+formatTime(this.cutEndMs));
        this.selectedTimeText.setText(" "+formatTime(this.cutEndMs - this.cutStartMs));
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_save) {
            Log.e("===========","NEXT");
            int cropWidth;
            int cropHeight;
            try {

                if (this.mediaPlayer != null) {
                    // The position is captured before pausing, so it records where playback
                    // stopped.
                    pausedPosition = this.mediaPlayer.getCurrentPosition();
                    this.mediaPlayer.pause();

                }
                // Any exception while reading the crop box, such as an array shorter than four, is
                // logged and ends the save.
                float[] cutArr = this.cutBlurView.getCutArr();
                float cutLeft = cutArr[0];
                float cutTop = cutArr[1];
                float cutRight = cutArr[2];
                float cutBottom = cutArr[3];
                float width = (float) this.cutBlurView.getRectWidth();
                float height = (float) this.cutBlurView.getRectHeight();
                // A crop can exceed the source only if the box spans more than the view's rect,
                // since the fraction (right − left) / width is then above 1.
                cropWidth = (int) (((float) this.sourceWidth) * ((cutRight / width) - (cutLeft / width)));
                cropHeight = (int) (((float) this.sourceHeight) * ((cutBottom / height) - (cutTop / height)));
            } catch (Exception e) {
                Log.e("===========","e"+e.getMessage());
                return;
            }

            try {
                if (cropWidth > this.sourceWidth || cropHeight > this.sourceHeight) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                    dialogBuilder.setMessage("Please Crop Video Properly (please scale and crop some width & height pixels) !");
                    dialogBuilder.setCancelable(false);
                    // The dialog cannot be dismissed by back or outside taps; its only button goes
                    // to DialogButtonListener with code 2 and this activity.
                    dialogBuilder.setPositiveButton("Ok", new DialogButtonListener(2, this));
                    dialogBuilder.create().show();
                    Log.e("==== false=======","==2==");
                } else {
                    Log.e("==== true=======","==1==");
                    // Only reached when the crop fits inside the source in both directions.
                    runBlurCommand();
                }
            } catch (Exception e) {
            }
        } else if (v.getId() == R.id.gallery_close_button) {
            finish();
        }
    }

    public final void runBlurCommand() {
        float cutLeft;
        float cutTop;
        float cutRight;
        float cutBottom;
        float[] cutArr = this.cutBlurView.getCutArr();
        cutLeft = cutArr[0];
        cutTop = cutArr[1];
        cutRight = cutArr[2];
        cutBottom = cutArr[3];
        int rectWidth = this.cutBlurView.getRectWidth();
        int rectHeight = this.cutBlurView.getRectHeight();
        // The crop box is kept in view coordinates, so each edge is divided by the view's rect
        // size to get a fraction, then scaled by sourceWidth/sourceHeight. For example, with
        // sourceWidth 1080, rectWidth 540 and edges at 135 and 405, the width is
        // 1080 × (0.75 − 0.25) = 540.
        int cropWidth = (int) (((float) this.sourceWidth) * ((cutRight / ((float) rectWidth)) - (cutLeft / ((float) rectWidth))));
        int cropHeight = (int) (((cutBottom / ((float) rectHeight)) - (cutTop / ((float) rectHeight))) * ((float) this.sourceHeight));
        // cropX and cropY use the same fraction-and-scale mapping as the sizes, applied to the
        // left and top edges alone; for example, a left edge of 135 in a 540 rect with sourceWidth
        // 1080 gives cropX 270.
        int cropX = (int) (((float) this.sourceWidth) * (cutLeft / ((float) rectWidth)));
        int cropY = (int) (((float) this.sourceHeight) * (cutTop / ((float) rectHeight)));
        String[] strArr;
        // A time-based name gives each export its own file in the blur folder.
        this.outputPath = this.outputDir + FileUtils.timeStamp(System.currentTimeMillis()) + "-blur.mp4";
        Log.e("==videoPath=", "===" + this.videoPath);
        Log.e("=outPutCutPath==", "===" + this.outputPath);
        Log.e("==startCutTime=", "===" + this.cutStartMs);
        Log.e("==endCutTime=", "===" + this.cutEndMs);
        Log.e("==cropWidth=", "===" + cropWidth);
        Log.e("==cropHeight=", "===" + cropHeight);
        Log.e("==x=", "===" + cropX);
        Log.e("==y=", "===" + cropY);
        try {
            // Times are cut to whole seconds by integer division, so 1500 ms to 4900 ms becomes a
            // start of 1 and a duration of 4 − 1 = 3 seconds.
            int startCutTime = (int) (cutStartMs / 1000);
            int endTime = (int) (cutEndMs / 1000);
            int duration = endTime - startCutTime;

            String String_startime = String.valueOf(startCutTime);
            String String_duration = String.valueOf(duration);
            int duration_time = Integer.parseInt(String_duration);
            Log.e("==String_startime=", "===" + String_startime);
            Log.e("==String_duration=", "===" + String_duration);

            Log.e("==Blur Radius=", "===" + this.cutBlurView.getBlurRadius());

            int blurRadius = this.cutBlurView.getBlurRadius();
            Log.e("==Blur Radius=", "===" + blurRadius);

            Log.e("==crop width=", "===" + cropWidth);
            Log.e("==crop width=", "===" + cropHeight);

            // The smaller crop side bounds the radius.
            int f_value = (cropWidth > cropHeight) ? cropHeight : cropWidth;
            Log.e("==f_value=", "===" + f_value);

            // the blur radius is a percentage of a quarter of the smaller crop side
            int v_radius = Math.round(((float) blurRadius / 100) * (f_value / 4));

            // With blurRadius 50 and f_value 540, f_value / 4 is 135 by integer division and 0.5 ×
            // 135 = 67.5 rounds to 68. A radius that rounds to 0 becomes 1 when f_value is at
            // least 4; below 4 the quarter is 0, the test fails and the radius stays 0.
            if (v_radius < (f_value / 4)) {
                if (v_radius == 0) {
                    v_radius = 1;
                }
            }

            Log.e("==v_radius=", "===" + v_radius);

            // the cropped region is blurred and laid over the full frame at its original position
            strArr = new String[]{"-y",

                    "-ss", String_startime,
                    "-t", String_duration,
                    "-i", this.videoPath,
                    "-ss", String_startime,
                    "-t", String_duration,
                    "-i",this.videoPath,

                    "-filter_complex",
                    "nullsrc=size="+ outWidth +"x" + outHeight + "[base];[0:v] setpts=PTS-STARTPTS, crop=" + cropWidth + ":" + cropHeight + ":" + cropX + ":" + cropY + "[one]; [1:v] setpts=PTS-STARTPTS, scale=" + outWidth + "x" + outHeight + "[two]; [one]boxblur="+v_radius+"[blur];[base][blur]overlay=0:0[three]; [two][three] overlay=shortest=1:x=" + cropX + ":y=" + cropY,

                    "-map", "0:a?",
                    "-c:a", "copy",
                    "-strict","experimental",
                    "-t",String_duration,
                    "-preset","ultrafast",

                    this.outputPath
            };

            // The command runs off the calling thread, so this method returns before encoding
            // ends; completion goes to MultiCallback built with code 7 and this activity.
            FFmpegCommand.runAsync(strArr,new MultiCallback(7,this));

        } catch (Exception e) {
            // A failure while building the command is only logged, so no export starts and the
            // user sees no message here.
            Log.e("==Exception", "=" + e.getMessage());
            e.printStackTrace();
        }
    }
}
