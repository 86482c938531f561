/*
 * Plays a video on a TextureView through an IjkMediaPlayer while the user picks a time range, a
 * blur radius and a crop area, then hands the chosen geometry to background work. onCreate reads
 * the intent's path and rotation, stores the rotation-adjusted video size in static fields, wires
 * views and listeners and starts preparing the player; the player gets a real surface only in
 * onSurfaceTextureAvailable. Range changes update the start and end fields, the time labels and
 * the play position. Saving pauses playback, converts the crop rectangle to video pixels, and
 * either warns or calls startCrop.
 */
package com.calrodor.blureditor.videoblur;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.blur.listeners.GreyCropClickListener;
import app.blur.listeners.BlurColorPreparedListener;
import app.blur.listeners.BlurColorUpdateRunnable;
import app.blur.listeners.ColorCropClickListener;
import app.blur.listeners.CropModeClickListener;
import app.blur.listeners.ColorPickerDialogClickListener;

import app.videocrop.listeners.RangeChangeListener;
import app.videocrop.listeners.StoragePaths;

import com.calrodor.blureditor.R;
import com.calrodor.blureditor.videocrop.CutBlurSquareView;
import com.calrodor.blureditor.videocrop.DurView;
import com.bumptech.glide.EditorUtils;

import okio.FileUtils;

import helpers.ViewInsetsHelper;
import tasks.AppExecutors;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import dialogs.DialogButtonListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BlurColorVideoActivity extends AppCompatActivity implements View.OnClickListener, RangeChangeListener, TextureView.SurfaceTextureListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Created once in onCreate and released in onDestroy; onTimeChanged and onRangeChanged use it
     * without a null check, so they rely on onCreate having run.
     */
    public IjkMediaPlayer mediaPlayer;
    public TextureView textureView;
    public TextView selectedTimeText;
    public DurView durationView;
    public CutBlurSquareView cutBlurView;
    public RelativeLayout videoLayout;

    public TextView cutStartText;
    public TextView cutEndText;
    /**
     * Range bounds in milliseconds after scaling by the speed factor; set by updateTimeLabels and
     * only logged by startCrop.
     */
    public int cutStartTime;
    public int cutEndTime;
    /**
     * Raw range bounds in milliseconds, as last reported to onRangeChanged, before speed scaling.
     */
    public int startTime;
    public int endTime;
    public int screenWidth;
    public int screenHeight;
    public String videoPath;
    public String outputPath;
    /**
     * Built from the TextureView's SurfaceTexture once it is available; until then it is null,
     * which is what onCreate passes to the player.
     */
    public Surface surface;
    public BlurColorVideoActivity activity;
    public LinearLayout cutAndSpeedLayout;
    public int rotation = 0;
    public int videoWidth;
    public int videoHeight;
    public ProgressDialog progressDialog;
    /**
     * Passed to EditorUtils.speedFactor when the labels are computed; nothing here changes it from
     * 1.0.
     */
    public float playbackSpeed = 1.0f;
    /**
     * Created in onCreate if missing; startCrop names each output file inside it by the current
     * timestamp with a -crop.mp4 suffix.
     */
    public final String outputDirectory = StoragePaths.blurDirectory + "/";
    public final Handler handler = new Handler();
    public final ExecutorService executorService = Executors.newSingleThreadExecutor();
    public Dialog dialog;
    /**
     * Set to 1 in onCreate, with the radius controls shown and the colour controls hidden; onClick
     * only logs it.
     */
    public int selectedTab = 1;
    public LinearLayout radiusLayout;
    public LinearLayout colorLayout;
    public ImageButton colorPickerButton;
    public Button blurButton;
    public Button colorButton;
    public FrameLayout actionBarLayout;
    public Button pickerButton;

    /**
     * Player position captured when the save button is pressed, just before playback is paused.
     */
    public long currentPosition = 0;

    public SeekBar radiusSeekBar;
    public TextView blurRadiusText;
    public FrameLayout mainFrame;

    public int videoDuration;
    /** Preview size fitted in the free space: fittedHeight the height, fittedWidth the width. */
    public int fittedHeight, fittedWidth;
    public int seekOffset;
    public static int selectedColor;
    public static int selectedMode;

    /**
     * Filled in onCreate from video metadata, with width and height swapped for 90- and 270-degree
     * rotation.
     */
    public static int blurWidth;
    /**
     * Both sizes are static, so they outlive the activity; a rotation other than 0, 90, 180 or
     * 270, or a metadata failure, leaves the values of an earlier screen in place.
     */
    public static int blurHeight;

    /** Size of the square frame the blurred cover fills (set once the frame is laid out). */
    public static int mainFrameWidth, mainFrameHeight;

    /**
     * Opaque ARGB colour used as the picker button's starting background.
     */
    public static int defaultColor = 0xFF377377;

    /**
     * Writes the bitmap as a quality-100 JPEG named tempbg.jpg into a private app directory named
     * after the app_name string, replacing the previous file on each call. Failures are only
     * printed, so the absolute path is returned even when nothing was written.
     */
    public static String saveTempBackground(BlurColorVideoActivity activity, Bitmap myBitmap) {
        ContextWrapper cw = new ContextWrapper(activity.getApplicationContext());
        File directory = cw.getDir(activity.getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
        File mypath = new File(directory, "tempbg.jpg");

        FileOutputStream fos = null;
        try {

            fos = new FileOutputStream(mypath);

            // Use the compress method on the BitMap object to write image to the OutputStream
            myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mypath.getAbsolutePath();
    }

    /**
     * Builds a timestamped output path and gathers the video layout's offset inside its parent,
     * the main frame's size and the TextureView's size. It then passes them to a
     * BlurColorUpdateRunnable run on AppExecutors.executor. Nothing is returned, and any exception
     * from creating or submitting the runnable is ignored.
     */
    public final void startCrop() {
        long now = System.currentTimeMillis();
        outputPath = outputDirectory + FileUtils.timeStamp(now) + "-crop.mp4";
        Log.e("==videoPath=", "===" + videoPath);
        Log.e("=outPutCutPath==", "===" + outputPath);
        Log.e("==startCutTime=", "===" + cutStartTime);
        Log.e("==endCutTime=", "===" + cutEndTime);

        Integer left = videoLayout.getLeft();
        Integer top = videoLayout.getTop();

        Log.e("==LEFT=", "===" + videoLayout.getLeft());
        Log.e("==LEFT=", "===" + videoLayout.getTop());

        int make_width = mainFrame.getWidth();
        int make_height = mainFrame.getHeight();

        Log.e("==make_width=", "===" + make_width);
        Log.e("==make_height=", "===" + make_height);

        int video_width = textureView.getWidth();
        int video_height = textureView.getHeight();

        Log.e("==make_width=", "===" + video_width);
        Log.e("==make_height=", "===" + video_height);

        // Each side of the preview is capped at the frame's side on its own: a 1080 by 1350
        // texture inside a 1080 by 1080 frame becomes 1080 by 1080, while a 720 by 1080 texture
        // stays 720 wide.
        if (video_width >= make_width) {
            video_width = make_width;
        }

        if (video_height >= make_height) {
            video_height = make_height;
        }

        try {
            Log.e("==video_width=", "===" + video_width);
            Log.e("==video_height=", "===" + video_height);

            // Only the frame width is passed on; the frame height is used just for logging.
            BlurColorUpdateRunnable updateRunnable = new BlurColorUpdateRunnable(this, make_width, video_width, video_height, left, top);
            AppExecutors.executor.execute(updateRunnable);
        } catch (Exception e) {

        }

    }

    /**
     * Scales the raw range by the speed factor, truncating to whole milliseconds, and shows the
     * start, the end and their difference. With a factor of 1, a range of 5000 to 65000 shows
     * 00:00:05, 00:01:05 and a length of 00:01:00.
     */
    public final void updateTimeLabels() {
        float speed = EditorUtils.speedFactor(playbackSpeed);
        cutStartTime = (int) (startTime * speed);
        cutEndTime = (int) (speed * endTime);
        int startSeconds = cutStartTime / 1000;
        int endSeconds = cutEndTime / 1000;
        int cutDuration = cutEndTime - cutStartTime;
        cutStartText.setText(" " + formatTime(cutStartTime));
        cutEndText.setText(" " + formatTime(cutEndTime));
        selectedTimeText.setText(" " + formatTime(cutDuration));
    }

    /**
     * Formats milliseconds as hh:mm:ss, two digits per field unless hours reach 100. Seconds come
     * from what is left after whole minutes, so they stay below 60; for example, 3725000 gives h
     * 1, m 62, s 5 and prints 01:02:05.
     */
    public static String formatTime(int ms) {
        int h = ms / 3600000;
        int m = ms / 60000;
        int s = (ms - m * 60 * 1000) / 1000;
        String out = (h < 10 ? "0" : "") + h + ":";
        out += (m % 60 < 10 ? "0" : "") + (m % 60) + ":";

        return s < 10 ? out + "0" + s : out + s;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.calrodor.blureditor.R.id.btn_save) {
            Log.e("===========", "NEXT" + selectedTab);
            int edNewWidth;
            int edNewHeight;
            try {
                // The player is paused and its position kept before the crop is measured; with no
                // player, the measurement still runs.
                if (this.mediaPlayer != null) {
                    currentPosition = this.mediaPlayer.getCurrentPosition();
                    this.mediaPlayer.pause();
                }

                // Each crop edge is taken as a fraction of the crop view's rectangle and scaled by
                // the video size. For example, left 100 and right 600 in a 1000-wide rectangle of
                // a 1920-wide video give (0.6 - 0.1) * 1920 = 960. Any exception here logs its
                // message and ends the click without saving.
                float[] cutArr = cutBlurView.getCutArr();
                float left = cutArr[0];
                float top = cutArr[1];
                float right = cutArr[2];
                float bottom = cutArr[3];
                int rectWidth = cutBlurView.getRectWidth();
                int rectHeight = cutBlurView.getRectHeight();
                // Size of the selected area in video pixels
                edNewWidth = (int) ((right / rectWidth - left / rectWidth) * videoWidth);
                edNewHeight = (int) ((bottom / rectHeight - top / rectHeight) * videoHeight);
            } catch (Exception e) {
                Log.e("===========", "e" + e.getMessage());
                return;
            }

            try {
                // A selection larger than the video on either axis gets a non-cancelable warning
                // dialog instead of saving; otherwise startCrop runs. Exceptions from either
                // branch are ignored.
                if (edNewWidth > videoWidth || edNewHeight > videoHeight) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("Please Crop Video Properly (please scale and crop some width & height pixels) !");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogButtonListener(1, this));
                    builder.create().show();
                    Log.e("==== false=======", "==2==");
                } else {
                    Log.e("==== true=======", "==1==" + selectedTab);
                    startCrop();
                }
            } catch (Exception e) {
            }
        } else if (id == com.calrodor.blureditor.R.id.gallery_close_button) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(com.calrodor.blureditor.R.layout.activity_blur_colorbackground);
        LinearLayout linearLayoutmain = (LinearLayout) findViewById(com.calrodor.blureditor.R.id.lnr_main);
        try {
            // Insets are applied to the root layout; a failure there is ignored so the screen
            // still builds.
            ViewInsetsHelper.apply(this, linearLayoutmain);
        } catch (Exception e) {
        }

        this.activity = this;
        // The output directory is made up front so the file path later built by startCrop has a
        // parent directory.
        File outputDirectoryFile = new File(this.outputDirectory);
        if (!outputDirectoryFile.exists()) {
            outputDirectoryFile.mkdirs();
        }

        actionBarLayout = (FrameLayout) findViewById(com.calrodor.blureditor.R.id.gallery_actionBar);

        videoPath = this.getIntent().getStringExtra("videoPath");
        rotation = this.getIntent().getIntExtra("rotation", 0);

        Log.e("File path", "===" + videoPath);

        EditorUtils.readVideoInfo(videoPath);

        int widthPixels = getResources().getDisplayMetrics().widthPixels;

        mainFrame = (FrameLayout) findViewById(R.id.main_frame);

        // A missing metadata key makes parseInt throw, and the empty catch then leaves blurWidth
        // and blurHeight as they were.
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            int VHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int VWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int VRotation = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            Log.e("1", "=Blur Video Activity=" + VRotation);
            if (VRotation == 0) {
                Log.e("1", "=Blur Video Activity=");
                blurHeight = VHeight;
                blurWidth = VWidth;
            }
            // Quarter turns swap the sides: a 1920 by 1080 recording with rotation 90 gives
            // blurWidth 1080 and blurHeight 1920, while 0 and 180 keep them.
            if (VRotation == 90 || VRotation == 270) {
                Log.e("2", "=Blur Video Activity=");
                blurHeight = VWidth;
                blurWidth = VHeight;
                Log.e("Blur Width", "=" + blurWidth);
                Log.e("Blur Height", "=" + blurHeight);
                Log.e("vwidth", "=" + VWidth);
                Log.e("vheight", "=" + VHeight);
            }
            if (VRotation == 180) {
                Log.e("3", "=Blur Video Activity=");
                blurHeight = VHeight;
                blurWidth = VWidth;
                Log.e("Blur Width", "=" + blurWidth);
                Log.e("Blur Height", "=" + blurHeight);
                Log.e("vwidth", "=" + VWidth);
                Log.e("vheight", "=" + VHeight);
            }
            retriever.release();
        } catch (Exception ex) {

        }

        radiusSeekBar = (SeekBar) findViewById(R.id.radius_seekbar);
        // The progress is set before the listener is attached, so this first value never reaches
        // onProgressChanged. The crop view gets the same 50 directly below, and the radius label
        // is left untouched until the bar moves.
        radiusSeekBar.setProgress(50);
        radiusSeekBar.setOnSeekBarChangeListener(this);
        blurRadiusText = (TextView) findViewById(R.id.blur_radius);

        Button btnSave = (Button) findViewById(R.id.btn_save);
        btnSave.setOnClickListener(this);

        ImageButton close = (ImageButton) findViewById(R.id.gallery_close_button);
        close.setOnClickListener(this);

        screenWidth = EditorUtils.getScreenWidth(activity);
        screenHeight = EditorUtils.getScreenHeight(activity);

        textureView = findViewById(R.id.tv_video);
        textureView.setSurfaceTextureListener(this);

        durationView = findViewById(R.id.dv_view);
        durationView.setRangeChangeListener(this);

        selectedTimeText = findViewById(R.id.tv_selected_time);

        cutBlurView = findViewById(R.id.cv_view);
        cutBlurView.setBlurRadius(50);

        cutStartText = findViewById(R.id.tv_cut_start_time);
        cutEndText = findViewById(R.id.tv_cut_end_time);
        cutAndSpeedLayout = findViewById(R.id.ll_cut_and_speed);
        videoLayout = findViewById(R.id.rl_video);

        try {
            // Work is queued on the shared AppExecutors executor; any exception while building or
            // queueing it is ignored.
            androidx.activity.MultiplexedRunnable updateRunnable = new androidx.activity.MultiplexedRunnable(21, this);
            AppExecutors.executor.execute(updateRunnable);
        } catch (Exception e) {

        }

        // Options are set before the data source, and looping keeps the preview repeating. The
        // surface passed here is whatever the field holds, which is null unless the texture was
        // already available; onSurfaceTextureAvailable attaches the real one. An IOException from
        // setDataSource skips prepareAsync and the prepared listener, and is only printed.
        mediaPlayer = new IjkMediaPlayer();
        try {
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1L);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1L);
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.setLooping(true);
            mediaPlayer.setSurface(surface);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new BlurColorPreparedListener(this));

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        ImageView blurringView = findViewById(com.calrodor.blureditor.R.id.blurring);

        colorPickerButton = findViewById(com.calrodor.blureditor.R.id.btn_color_picker);
        // The colour picker button starts hidden; tab 1 shows the radius controls, hides the
        // colour controls and sets the left and right button backgrounds.
        colorPickerButton.setVisibility(View.GONE);

        blurButton = findViewById(com.calrodor.blureditor.R.id.btn_blur);
        colorButton = findViewById(com.calrodor.blureditor.R.id.btn_color);
        radiusLayout = findViewById(com.calrodor.blureditor.R.id.lnr_radius);
        colorLayout = findViewById(com.calrodor.blureditor.R.id.lnr_color);


        selectedTab = 1;
        pickerButton = (Button) findViewById(R.id.color_picker_button_activity);
        pickerButton.setBackgroundColor(defaultColor);
        pickerButton.setOnClickListener(new CropModeClickListener(this));

        radiusLayout.setVisibility(View.VISIBLE);
        colorLayout.setVisibility(View.GONE);
        blurButton.setBackgroundResource(com.calrodor.blureditor.R.drawable.grey_btn_color_bacground_left);
        colorButton.setBackgroundResource(com.calrodor.blureditor.R.drawable.grey_btn_color_bacground_right);

        selectedTab = 1;

        dialog = new Dialog(BlurColorVideoActivity.this, com.calrodor.blureditor.R.style.BottomDialog);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        blurButton.setOnClickListener(new GreyCropClickListener(this));
        colorButton.setOnClickListener(new ColorCropClickListener(this));
        colorPickerButton.setOnClickListener(new ColorPickerDialogClickListener(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.mediaPlayer != null) {
            this.mediaPlayer.pause();
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
        }
    }

    @Override
    public final void onFinished() {

    }

    /**
     * Jumps playback to a time reported by the duration view.
     */
    @Override
    public final void onTimeChanged(int time) {
        this.mediaPlayer.seekTo(time);
    }

    /**
     * Runs for user and programmatic changes alike, pushing the value to the crop view's blur
     * radius and to the label.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        cutBlurView.setBlurRadius(i);
        blurRadiusText.setText("Blur Radius :" + i);
    }

    /**
     * Playback restarts on every resume, including the first one right after onCreate; onStop
     * pauses it again.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (this.mediaPlayer != null) {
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
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Wraps the new texture in a Surface, keeps it for release in onSurfaceTextureDestroyed and
     * gives it to the player.
     */
    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        this.surface = new Surface(surfaceTexture);
        mediaPlayer.setSurface(surface);
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The view goes at destroy, after the player is released: the player's surface is
        // released, and returning true lets the view release the SurfaceTexture.
        this.surface.release();
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    /**
     * The parameters shadow the fields, hence the this prefix. Labels are recomputed from the new
     * values, and the player seeks to the raw start, not to the speed-scaled cutStartTime.
     */
    @Override
    public final void onRangeChanged(int startTime, int endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        updateTimeLabels();
        mediaPlayer.seekTo(startTime);
    }
}
