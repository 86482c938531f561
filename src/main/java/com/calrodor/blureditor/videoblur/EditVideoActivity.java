/*
 * Sets up the screen for blurring one video: it reads the path from the intent, reads the video's
 * size, and sizes a preview surface to fit inside a square as wide as the screen. State lives in
 * public fields, and the listener objects, each built with this activity, read and change them, so
 * onCreate must finish before any of them fires. Two surfaces get SurfaceStateCallback instances,
 * tagged 0 for the play surface and 1 for the preview. The frame shape picked in onCreate also
 * decides which pair of margin buttons stays visible. Back press releases both players, sets
 * released and finishes.
 */
package com.calrodor.blureditor.videoblur;

import ui.ButtonStyler;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.EditorTouchListener;

import app.blur.listeners.BlurNoneClickListener;
import app.blur.listeners.BlurTypeClickListener;
import app.blur.listeners.CloseActivityClickListener;
import app.blur.listeners.CropOffsetClickListener;
import app.blur.listeners.EditAspectClickListener;
import app.blur.listeners.EditFullSizeClickListener;
import app.blur.listeners.EditInsetClickListener;
import app.blur.listeners.EditResetMarginsClickListener;
import app.blur.listeners.EditTopMarginClickListener;
import app.blur.listeners.ExportVideoClickListener;
import app.blur.listeners.OriginalFitClickListener;
import app.blur.listeners.PickerChangeListener;
import app.blur.listeners.PlayClickListener;
import app.blur.listeners.ResetCropClickListener;
import app.blur.listeners.ShowPanelOneClickListener;
import app.blur.listeners.ShowPanelThreeClickListener;
import app.blur.listeners.ShowPanelTwoClickListener;
import app.blur.listeners.SurfaceStateCallback;

import app.videocrop.listeners.StoragePaths;

import com.calrodor.blureditor.R;
import com.calrodor.blureditor.slideshow.base.SquareFrameLayout;
import com.calrodor.blureditor.videoblur.customlayout.VideoSliceSeekBar;
import com.calrodor.blureditor.videoblur.uz.shift.colorpicker.LineColorPicker;

import trim.TrimRange;

import helpers.ViewInsetsHelper;

import app.evsalix.MultiCallback;

import java.io.File;

public class EditVideoActivity extends AppCompatActivity {

    /**
     * Display width in pixels, read in onCreate and used as both sides of the square the video is
     * fitted into.
     */
    public int screenWidth = 0;
    public SurfaceView playSurface;
    public SurfaceHolder playHolder;
    /**
     * 0 when the video is wider than tall, 1 otherwise, square videos included.
     */
    public int orientation;
    public int frameWidth;
    public int frameHeight;
    public SurfaceView previewSurface;
    public SurfaceHolder previewHolder;
    public FrameLayout.LayoutParams frameParams;
    public ImageView playButton;
    public MediaPlayer mediaPlayer;
    public HorizontalScrollView fitScroll;
    public LinearLayout blurLayout;
    /**
     * Static, so it outlives this activity; if the intent has no path, onCreate keeps whatever
     * value an earlier launch left here.
     */
    public static String videoPath;
    public Uri videoUri;
    public int videoWidth;
    public int videoHeight;
    public String[] exportCommand;
    public ImageView blurImage;
    public ProgressDialog loadingDialog;
    public SquareFrameLayout videoFrame;
    public VideoSliceSeekBar seekBar;
    public TextView leftPointer;
    public TextView rightPointer;
    public Button btnTop;
    public Button btnBottom;
    public Button btnLeft;
    public Button btnRight;
    public MediaPlayer previewPlayer;
    /**
     * Set only in onBackPressed, once both players have been released.
     */
    public Boolean released = Boolean.valueOf(false);
    /**
     * The blur directory path with a trailing slash, made on disk in onCreate.
     */
    public final String outputDirectory = ButtonStyler.concat(new StringBuilder(), StoragePaths.blurDirectory, "/");

    public int height;
    public LineColorPicker colorPicker;
    public int selectedColor = -7829368;
    /**
     * Parsed in order in onCreate into the line picker's palette; the first entry is the one
     * selected at start.
     */
    public final String[] hexColors = {"#ffffffff", "#b8c847", "#67bb43", "#41b691", "#4182b6", "#4149b6", "#7641b6",
            "#b741a7", "#c54657", "#d1694a"};

    public int width;

    public final TrimRange trimRange = new TrimRange();
    public final PickerChangeListener pickerListener = new PickerChangeListener(this);
    public final BlurTypeClickListener blurTypeListener = new BlurTypeClickListener(this);
    public final BlurNoneClickListener blurNoneListener = new BlurNoneClickListener(this);
    public final OriginalFitClickListener originalListener = new OriginalFitClickListener(this);
    public final EditFullSizeClickListener fullListener = new EditFullSizeClickListener(this);
    public final EditAspectClickListener centerListener = new EditAspectClickListener(this);
    public final EditInsetClickListener squareListener = new EditInsetClickListener(this);
    public final EditResetMarginsClickListener topListener = new EditResetMarginsClickListener(this);
    public final EditTopMarginClickListener bottomListener = new EditTopMarginClickListener(this);
    public final ResetCropClickListener leftListener = new ResetCropClickListener(this);
    public final CropOffsetClickListener rightListener = new CropOffsetClickListener(this);
    public final MultiCallback colorChangeListener = new MultiCallback(5, this);
    public final ShowPanelOneClickListener backgroundListener = new ShowPanelOneClickListener(this);
    public final ShowPanelTwoClickListener blurBackgroundListener = new ShowPanelTwoClickListener(this);
    public final ShowPanelThreeClickListener optimalFitListener = new ShowPanelThreeClickListener(this);

    public Boolean blurBackground = Boolean.valueOf(true);
    public Boolean colorBackground = Boolean.valueOf(false);

    public final Handler handler = new Handler();

    /**
     * Turns milliseconds into HH:MM:SS; hours are not wrapped at 24, and seconds come from what is
     * left after whole minutes. Example: 3725000 gives hours 1, minutes 62 (shown as 62 % 60 =
     * 02), seconds (3725000 - 3720000) / 1000 = 5, so "01:02:05". Hours of 100 or more print with
     * three digits.
     */
    public static String formatTime(int duration) {
        int hours = duration / 3600000;
        int minutes = duration / 60000;
        int remainingSeconds = (duration - (minutes * 60 * 1000)) / 1000;
        String timeBuilder = new StringBuilder(new StringBuilder((hours < 10 ? "0" : "") + hours + ":").append(minutes % 60 < 10 ? "0" : "").toString())
                .append(minutes % 60).append(":").toString();
        // Seconds below 10 get a leading zero, as minutes and hours do above.
        return remainingSeconds < 10 ? timeBuilder + "0" + remainingSeconds : timeBuilder + remainingSeconds;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onBackPressed() {
        // Both players are freed before finish so their resources are not held after the screen
        // closes.
        mediaPlayer.release();
        previewPlayer.release();
        released = Boolean.valueOf(true);
        finish();
        super.onBackPressed();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_edit);
        // keep the screen on while editing
        getWindow().addFlags(128);
        RelativeLayout relativeLayout = findViewById(R.id.lnr_main);
        try {
            // Failures while applying window insets are ignored, so the layout still loads without
            // them.
            ViewInsetsHelper.apply(this, relativeLayout);
        } catch (Exception e) {
        }
        try {
            // A missing extras bundle throws here and is swallowed, leaving videoPath unchanged.
            videoPath = getIntent().getExtras().getString("videoPath");
        } catch (Exception e2) {
        }
        // The export writes into the app's folder, made here as the other editors make it.
        new File(outputDirectory).mkdirs();
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        display.getHeight();
        videoUri = Uri.parse(videoPath);
        getWindow().setFormat(PixelFormat.UNKNOWN);
        // A video whose size can't be read can't be fitted in the frame: the screen closes.
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(EditVideoActivity.videoPath);
            // A missing width or height comes back as null, Integer.valueOf then throws, and the
            // catch below closes the screen, just as a failed setDataSource does.
            videoWidth = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)).intValue();
            videoHeight = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)).intValue();
            mediaMetadataRetriever.release();
        } catch (Exception e3) {
            finish();
            return;
        }
        Log.e("Original Video width:", "==" + this.videoWidth);
        Log.e("Original Video height:", "==" + this.videoHeight);
        playButton = findViewById(R.id.iv_play);
        videoFrame = findViewById(R.id.fl_layout);
        leftPointer = findViewById(R.id.left_pointer);
        rightPointer = findViewById(R.id.right_pointer);
        seekBar = findViewById(R.id.seek_bar);
        playSurface = findViewById(R.id.multiSurfaceView1);
        playSurface.getHolder().addCallback(new SurfaceStateCallback(this, 0));
        playHolder = playSurface.getHolder();
        // The play surface's buffer is fixed to a square as wide as the screen.
        playHolder.setFixedSize(screenWidth, screenWidth);
        playHolder.setType(3);
        previewSurface = findViewById(R.id.multiSurfaceView3);
        // fit the preview inside a square of the screen width, keeping the video's aspect ratio
        if (videoWidth > videoHeight) {
            orientation = 0;
            frameWidth = screenWidth;
            frameHeight = (videoHeight * screenWidth) / videoWidth;
            frameParams = new FrameLayout.LayoutParams(frameWidth, frameHeight);
            frameParams.leftMargin = 0;
            frameParams.topMargin = (screenWidth - frameHeight) / 2;
            frameParams.bottomMargin = 0;
            frameParams.rightMargin = 0;
        } else {
            orientation = 1;
            frameWidth = (videoWidth * screenWidth) / videoHeight;
            frameHeight = screenWidth;
            frameParams = new FrameLayout.LayoutParams(frameWidth, frameHeight);
            frameParams.leftMargin = (screenWidth - frameWidth) / 2;
            frameParams.topMargin = 0;
            frameParams.bottomMargin = 0;
            frameParams.rightMargin = 0;
        }
        previewSurface.setLayoutParams(frameParams);
        previewSurface.getHolder().addCallback(new SurfaceStateCallback(this, 1));
        previewHolder = previewSurface.getHolder();
        // The preview's buffer is half the screen width on each side, unlike the full-width play
        // surface.
        previewHolder.setFixedSize(screenWidth / 2, screenWidth / 2);
        previewHolder.setType(3);
        previewSurface.setOnTouchListener(new EditorTouchListener(1, this));
        // The play button starts out showing the pause image.
        playButton.setImageResource(R.drawable.pause_unpress_btn);
        playButton.setOnClickListener(new PlayClickListener(this));
        blurImage = findViewById(R.id.iv_blur);
        colorPicker = findViewById(R.id.picker);
        // Color.parseColor throws on a malformed string, so every entry in hexColors must be a
        // valid "#" color.
        int[] intColors = new int[hexColors.length];
        for (int i = 0; i < hexColors.length; i++) {
            intColors[i] = Color.parseColor(hexColors[i]);
        }
        colorPicker.setColors(intColors);
        colorPicker.setSelectedColor(intColors[0]);
        colorPicker.getColor();
        colorPicker.setOnColorChangedListener(colorChangeListener);
        blurLayout = findViewById(R.id.ll_blur);
        fitScroll = findViewById(R.id.hsv_fit);
        ((Button) findViewById(R.id.btnBackground)).setOnClickListener(backgroundListener);
        ((Button) findViewById(R.id.btnBlurbg)).setOnClickListener(blurBackgroundListener);
        ((Button) findViewById(R.id.btnOptfit)).setOnClickListener(optimalFitListener);
        ((Button) findViewById(R.id.btnoriginal)).setOnClickListener(originalListener);
        ((Button) findViewById(R.id.btnfull)).setOnClickListener(fullListener);
        ((Button) findViewById(R.id.btncenter)).setOnClickListener(centerListener);
        ((Button) findViewById(R.id.btnsquare)).setOnClickListener(squareListener);
        // The four margin buttons are kept in fields because the orientation check below hides one
        // pair of them.
        btnTop = findViewById(R.id.btntop);
        btnTop.setOnClickListener(topListener);
        btnBottom = findViewById(R.id.btnbottom);
        btnBottom.setOnClickListener(bottomListener);
        btnLeft = findViewById(R.id.btnleft);
        btnLeft.setOnClickListener(leftListener);
        btnRight = findViewById(R.id.btnright);
        btnRight.setOnClickListener(rightListener);

        // Landscape frames carry top and bottom margins, so only the top and bottom buttons remain
        // visible; portrait or square frames carry left and right margins, so only left and right
        // remain visible.
        if (orientation == 0) {
            btnLeft.setVisibility(View.GONE);
            btnRight.setVisibility(View.GONE);
        } else if (orientation == 1) {
            btnTop.setVisibility(View.GONE);
            btnBottom.setVisibility(View.GONE);
        }

        ((Button) findViewById(R.id.btnblur)).setOnClickListener(blurTypeListener);
        ((Button) findViewById(R.id.btn_blur_none)).setOnClickListener(blurNoneListener);
        ((Button) findViewById(R.id.btn_gallery)).setOnClickListener(new ExportVideoClickListener(this));
        ((ImageButton) findViewById(R.id.gallery_closeBtn)).setOnClickListener(new CloseActivityClickListener(this));
    }
}
