/*
 * Loops a video through IjkMediaPlayer on a TextureView while the user picks a time range, a crop
 * aspect ratio and a playback speed. The range view reports to onRangeChanged, which stores raw
 * milliseconds, rescales them by the speed in updateTimeLabels and seeks the player. selectSpeed
 * changes the player speed and reruns the same rescale. onClick switches between the ratio and
 * speed panels and sets speedMode, which updateRatioIcon reads to pick checked or unchecked icons.
 * The player is built in onCreate, gets its Surface when onSurfaceTextureAvailable fires, starts
 * in onResume, pauses in onStop and is released in onDestroy; tv_next stops it and then calls
 * startCrop.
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

import androidx.appcompat.widget.EditorTouchListener;

import app.videocrop.listeners.CropPreparedListener;
import app.videocrop.listeners.RangeChangeListener;
import app.videocrop.listeners.StoragePaths;

import com.calrodor.blureditor.R;
import com.bumptech.glide.EditorUtils;

import okio.FileUtils;

import java.io.File;
import java.io.IOException;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class CropVideoActivity extends Activity implements
        View.OnClickListener,
        RangeChangeListener,
        TextureView.SurfaceTextureListener {

    public static final int ZERO_CONSTANT = 0;

    public CropVideoActivity activity;
    public TextureView videoView;
    public Surface surface;
    /**
     * outPutCutPath is built by startCrop from outPutDir, a timestamp of the current time and the
     * suffix "-crop.mp4".
     */
    public String videoPath, outPutCutPath;
    public IjkMediaPlayer player;
    public TextView cutStartTimeText,cutEndTimeText,selectedTimeText;
    public DurView rangeView;
    public RelativeLayout videoLayout;
    public ImageView cutRatioIcon,speedIcon;
    public LinearLayout cutAndSpeedLayout,ratioLayout,speedLayout;
    public TextView originalRateButton,oneToOneButton,fourToThreeButton,sixteenToNineButton,nineToSixteenButton;
    public TextView extremeSlowButton,slowButton,standardButton,highButton,extremeHighButton;
    public CutView cropView;
    /**
     * screenWidth and screenHeight come from EditorUtils in onCreate; rotation comes from the
     * intent extra "rotation", which defaults to 0.
     */
    public int screenWidth,screenHeight,rotation = 0;
    /**
     * startCutTime and endCutTime are speed-scaled copies of rangeStartMs and rangeEndMs, and only
     * updateTimeLabels writes them.
     */
    public int startCutTime,endCutTime,frameHeight,frameWidth;
    public int rangeStartMs,rangeEndMs;
    /**
     * selectRatio mode 4 and startCrop read these sizes; startCrop then overwrites them with the
     * computed crop size.
     */
    public int mediaWidth,mediaHeight;
    /**
     * Ratio codes are 0 for 1:1, 1 for 4:3, 2 for 16:9, 3 for 9:16 and 4 for the source size; it
     * starts at 2.
     */
    public int cutRatioMode= 2;
    /**
     * speedMode is true while the speed panel is shown, and it makes updateRatioIcon use the
     * unchecked icon variants.
     */
    public boolean speedMode =false;
    public float speed = 1.0f;
    /**
     * The trailing "/" lets file names be appended directly; onCreate creates the directory if it
     * is missing.
     */
    public final String outPutDir = StoragePaths.blurDirectory +"/" ;

    public CropVideoActivity() {
        new Handler();
    }

    /**
     * Builds hh:mm:ss with zero padding. For example, 3725000 ms gives h=1 ("01"), m=62 so m%60=2
     * (":02:"), and s=(3725000-3720000)/1000=5 ("05"), which is "01:02:05". Hours are not wrapped,
     * so 10 or more hours print without padding.
     */
    public static String formatTime(int ms) {
        String hh = "";
        int h = ms/3600000;
        if (h < 10) {hh += "0"+h;} else {hh += h;}
        int m = ms/60000;
        if (m%60 < 10) {hh += ":"+"0";} else {hh += ":";}
        hh += m%60+":";
        // Seconds are taken from what is left after the whole minutes, so they stay in 0..59
        // whatever the hour count is.
        int s = (ms - m*60*1000)/1000;
        if ( s < 10 ) { hh += "0"+s;}else{hh += s;}
        return hh;
    }

    /**
     * Converts the crop rectangle from cropView coordinates into source-video pixels, builds the
     * output path and logs the inputs. Entries 0..3 of getCutArr are used as left, top, right and
     * bottom within a rect of getRectWidth by getRectHeight.
     */
    public final void startCrop() {
        float[] cropXY = cropView.getCutArr();

        // Each offset is scaled by its fraction of the rect. For example, left 90 in a 900-wide
        // rect with mediaWidth 1920 gives x = 0.1*1920 = 192.
        int x = (int) (cropXY[0] / cropView.getRectWidth() * mediaWidth);
        int y = (int) (cropXY[1] / cropView.getRectHeight() * mediaHeight);
        // Width is the right fraction minus the left fraction, times the media size. Right 540 and
        // left 90 in a 900 rect with 1920 media give (0.6-0.1)*1920 = 960.
        int cropWidth = (int) ((cropXY[2] / cropView.getRectWidth() - cropXY[0] / cropView.getRectWidth()) * mediaWidth);
        int cropHeight = (int) ((cropXY[3] / cropView.getRectHeight() - cropXY[1] / cropView.getRectHeight()) * mediaHeight);
        // After this, mediaWidth and mediaHeight hold the crop size, so a later selectRatio(4)
        // uses the crop's proportions.
        this.mediaWidth = cropWidth;
        this.mediaHeight = cropHeight;

        long timeMillis = System.currentTimeMillis();
        this.outPutCutPath = outPutDir+ FileUtils.timeStamp(timeMillis)+"-crop.mp4";

        Log.e("==videoPath=","===" +videoPath);
        Log.e("=outPutCutPath==","===" +outPutCutPath);
        Log.e("==startCutTime=","===" +startCutTime);
        Log.e("==endCutTime=","===" +endCutTime);
        Log.e("==cropWidth=","===" +cropWidth);
        Log.e("==cropHeight=","===" +cropHeight);
        Log.e("==x=","===" +x);
        Log.e("==y=","===" +y);

        try {
            // Integer division drops partial seconds: 12900 ms becomes 12. The length is end minus
            // start in whole seconds.
            int startTime = startCutTime/1000;
            int endTime = endCutTime/1000;
            String startSeconds = String.valueOf(startTime);
            String lengthSeconds = String.valueOf(endTime - startTime);
            Integer.parseInt(lengthSeconds);
        } catch (Exception e) {
            Log.e("==Exception","="+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Sets the toolbar ratio icon for the current cutRatioMode. It uses the unchecked variant
     * while speedMode is on. Modes outside 0..4 leave the icon unchanged.
     */
    public final void updateRatioIcon() {
        if (cutRatioMode==0){
            if (speedMode){
                cutRatioIcon.setImageResource(R.mipmap.iv_one_one_unchecked);
            }else{
                cutRatioIcon.setImageResource(R.mipmap.iv_one_one_checked);
            }
        }else if (cutRatioMode==1){
            if (speedMode){
                cutRatioIcon.setImageResource(R.mipmap.iv_four_three_unchecked);
            }else {
                cutRatioIcon.setImageResource(R.mipmap.iv_four_three_checked);
            }
        }else if (cutRatioMode==2){
            if (speedMode){
                cutRatioIcon.setImageResource(R.mipmap.iv_sixteen_nine_unchecked);
            }else {
                cutRatioIcon.setImageResource(R.mipmap.iv_sixteen_nine_checked);
            }
        }else if (cutRatioMode==3){
            if (speedMode){
                cutRatioIcon.setImageResource(R.mipmap.iv_nine_sixteen_unchecked);
            }else {
                cutRatioIcon.setImageResource(R.mipmap.iv_nine_sixteen_checked);
            }
        }else if (cutRatioMode==4){
            if (speedMode){
                cutRatioIcon.setImageResource(R.mipmap.iv_original_rate_unchecked);
            }else {
                cutRatioIcon.setImageResource(R.mipmap.iv_original_rate_checked);
            }
        }
    }

    /**
     * Shows the crop frame and records the mode. An out-of-range mode is still stored, but it
     * leaves every button cleared and the crop view's aspect ratio unchanged.
     */
    public final void selectRatio(int ratioMode) {
        cropView.setVisibility(View.VISIBLE);
        cutRatioMode=ratioMode;
        // All ratio buttons are cleared first, so exactly one stays highlighted when ratioMode is
        // 0..4.
        originalRateButton.setBackgroundColor(getResources().getColor(R.color.transparent));
        oneToOneButton.setBackgroundColor(getResources().getColor(R.color.transparent));
        fourToThreeButton.setBackgroundColor(getResources().getColor(R.color.transparent));
        sixteenToNineButton.setBackgroundColor(getResources().getColor(R.color.transparent));
        nineToSixteenButton.setBackgroundColor(getResources().getColor(R.color.transparent));
        if (ratioMode==0){
            cropView.setAspectRatio(1,1);
            cutRatioIcon.setImageResource(R.mipmap.iv_one_one_checked);
            oneToOneButton.setBackgroundResource(R.drawable.orange_fifteen_corner_bac);
        }else if (ratioMode==1){
            cropView.setAspectRatio(4,3);
            cutRatioIcon.setImageResource(R.mipmap.iv_four_three_checked);
            fourToThreeButton.setBackgroundResource(R.drawable.orange_fifteen_corner_bac);

        }else if (ratioMode==2){
            cropView.setAspectRatio(16,9);
            cutRatioIcon.setImageResource(R.mipmap.iv_sixteen_nine_checked);
            sixteenToNineButton.setBackgroundResource(R.drawable.orange_fifteen_corner_bac);
        }else if (ratioMode==3){
            cropView.setAspectRatio(9,16);
            cutRatioIcon.setImageResource(R.mipmap.iv_nine_sixteen_checked);
            nineToSixteenButton.setBackgroundResource(R.drawable.orange_fifteen_corner_bac);
        }else if (ratioMode==4){
            // The source dimensions are passed directly as the ratio, so this depends on
            // mediaWidth and mediaHeight already being set to nonzero values.
            cropView.setAspectRatio(mediaWidth,mediaHeight);
            cutRatioIcon.setImageResource(R.mipmap.iv_original_rate_checked);
            originalRateButton.setBackgroundResource(R.drawable.orange_fifteen_corner_bac);
        }
    }

    /**
     * Converts the raw range times into speed-adjusted times using the factor EditorUtils returns
     * for the current speed. Each product is truncated to an int before it is formatted.
     */
    public final void updateTimeLabels() {
        float mediaScale = EditorUtils.speedFactor(speed);
        startCutTime = (int) (rangeStartMs * mediaScale);
        endCutTime = (int) (rangeEndMs * mediaScale);

        cutStartTimeText.setText(" "+formatTime(startCutTime));
        cutEndTimeText.setText(" "+formatTime(endCutTime));
        // The selected duration is the difference of the two scaled times, not of the raw range.
        selectedTimeText.setText(" "+formatTime(endCutTime-startCutTime));
    }

    /**
     * Hides the crop frame, highlights one speed button and maps index 0..4 to 0.5, 0.75, 1.0, 1.5
     * or 2.0. Any other index keeps the previous speed but still reapplies it and refreshes the
     * labels.
     */
    public final void selectSpeed(int i) {
        cropView.setVisibility(View.GONE);
        extremeSlowButton.setBackgroundColor(getResources().getColor(R.color.transparent));
        slowButton.setBackgroundColor(getResources().getColor(R.color.transparent));
        standardButton.setBackgroundColor(getResources().getColor(R.color.transparent));
        highButton.setBackgroundColor(getResources().getColor(R.color.transparent));
        extremeHighButton.setBackgroundColor(getResources().getColor(R.color.transparent));
        if (i==0){
            speed=0.5f;
            extremeSlowButton.setBackgroundResource(R.drawable.orange_fifteen_corner_bac);
        }else if (i==1){
            speed=0.75f;
            slowButton.setBackgroundResource(R.drawable.orange_fifteen_corner_bac);
        }else if (i==2){
            speed=1.0f;
            standardButton.setBackgroundResource(R.drawable.orange_fifteen_corner_bac);
        }else if (i==3){
            speed=1.5f;
            highButton.setBackgroundResource(R.drawable.orange_fifteen_corner_bac);
        }else if (i==4){
            speed=2.0f;
            extremeHighButton.setBackgroundResource(R.drawable.orange_fifteen_corner_bac);
        }
        // Labels are recomputed after the speed is applied, because updateTimeLabels reads the new
        // speed.
        player.setSpeed(speed);
        updateTimeLabels();
    }

    @Override
    public final void onFinished() {

    }

    @Override
    public final void onTimeChanged(int timeMs) {
        // Seeks to the reported time as given, with no speed scaling.
        player.seekTo(timeMs);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_cut_ratio:
                // Returning to the ratio panel shows the crop frame again, since selectSpeed hides
                // it.
                cropView.setVisibility(View.VISIBLE);
                speedMode=false;
                ratioLayout.setVisibility(View.VISIBLE);
                speedLayout.setVisibility(View.GONE);
                speedIcon.setImageResource(R.mipmap.iv_speed_off);
                updateRatioIcon();
                break;
            case R.id.iv_edit_speed:
                // selectSpeed(2) runs before speedMode is set, so opening the speed panel always
                // resets the speed to 1.0. Setting the flag afterwards makes updateRatioIcon show
                // the unchecked ratio icon.
                selectSpeed(2);
                speedMode=true;
                ratioLayout.setVisibility(View.GONE);
                speedLayout.setVisibility(View.VISIBLE);
                speedIcon.setImageResource(R.mipmap.iv_speed_on);
                updateRatioIcon();
                break;
            case R.id.tv_original_rate:
                selectRatio(4);
                break;
            case R.id.tv_one_to_one:
                selectRatio(0);
                break;
            case R.id.tv_four_to_three:
                selectRatio(1);
                break;
            case R.id.tv_sixteen_to_nine:
                selectRatio(2);
                break;
            case R.id.tv_nine_to_sixteen:
                selectRatio(3);
                break;
            case R.id.tv_extreme_slow:
                selectSpeed(0);
                break;
            case R.id.tv_slow:
                selectSpeed(1);
                break;
            case R.id.tv_standard:
                selectSpeed(2);
                break;
            case R.id.tv_high:
                selectSpeed(3);
                break;
            case R.id.tv_extreme_high:
                selectSpeed(4);
                break;
            case R.id.tv_next:
                Log.e("===========", "NEXT");
                try {
                    if (player !=null){
                        player.pause();
                        player.stop();
                    }
                    // startCrop runs only after the player is paused and stopped. Any exception
                    // from these steps is logged and otherwise ignored.
                    startCrop();
                } catch (Exception e) {
                    Log.e("===========", "e"+e.getMessage());
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_video);
        this.activity = this;
        // Creates the output directory, including missing parents, before anything is written
        // there.
        File dir = new File(outPutDir);
        if (!dir.exists()){
            dir.mkdirs();
        }

        // Sets fullscreen and keeps the screen on while the activity is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        screenWidth = EditorUtils.getScreenWidth(this);
        screenHeight = EditorUtils.getScreenHeight(this);

        videoView = findViewById(R.id.tv_video);
        videoView.setSurfaceTextureListener(this);

        rangeView = findViewById(R.id.dv_view);
        rangeView.setRangeChangeListener(this);

        ImageView backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        TextView nextButton = findViewById(R.id.tv_next);
        nextButton.setOnClickListener(this);
        selectedTimeText = findViewById(R.id.tv_selected_time);
        cropView = findViewById(R.id.cv_view);
        cutStartTimeText = findViewById(R.id.tv_cut_start_time);
        cutEndTimeText = findViewById(R.id.tv_cut_end_time);
        cutAndSpeedLayout = findViewById(R.id.ll_cut_and_speed);
        ratioLayout = findViewById(R.id.ll_edit_ratio);
        speedLayout = findViewById(R.id.ll_edit_speed);
        videoLayout  = findViewById(R.id.rl_video);

        cutRatioIcon = findViewById(R.id.iv_cut_ratio);
        cutRatioIcon.setOnClickListener(this);
        speedIcon = findViewById(R.id.iv_edit_speed);
        speedIcon.setOnClickListener(this);
        originalRateButton = findViewById(R.id.tv_original_rate);
        originalRateButton.setOnClickListener(this);
        oneToOneButton = findViewById(R.id.tv_one_to_one);
        oneToOneButton.setOnClickListener(this);
        fourToThreeButton = findViewById(R.id.tv_four_to_three);
        fourToThreeButton.setOnClickListener(this);
        sixteenToNineButton = findViewById(R.id.tv_sixteen_to_nine);
        sixteenToNineButton.setOnClickListener(this);
        nineToSixteenButton = findViewById(R.id.tv_nine_to_sixteen);
        nineToSixteenButton.setOnClickListener(this);
        extremeSlowButton = findViewById(R.id.tv_extreme_slow);
        extremeSlowButton.setOnClickListener(this);
        slowButton = findViewById(R.id.tv_slow);
        slowButton.setOnClickListener(this);
        standardButton = findViewById(R.id.tv_standard);
        standardButton.setOnClickListener(this);
        highButton = findViewById(R.id.tv_high);
        highButton.setOnClickListener(this);
        extremeHighButton = findViewById(R.id.tv_extreme_high);
        extremeHighButton.setOnClickListener(this);


        cropView.setOnTouchListener(new EditorTouchListener(3, this));

        videoPath = getIntent().getStringExtra("videoPath");
        Log.e("File path","==="+videoPath);
        rotation = getIntent().getIntExtra("rotation",0);

        // Decoder options are set before setDataSource and prepareAsync.
        player = new IjkMediaPlayer();
        try {
            //硬解码
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,"mediacodec",1);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,"mediacodec-auto-rotate",1);

            player.setDataSource(videoPath);
            player.setLooping(true);
            // surface is non-null here only if the texture was already available; otherwise
            // onSurfaceTextureAvailable attaches one later.
            player.setSurface(surface);
            player.prepareAsync();
            // Handling of the prepared event is delegated to CropPreparedListener, which receives
            // this activity.
            player.setOnPreparedListener(new CropPreparedListener(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pause and stop run before release, and only when a player exists.
        if (player != null) {
            player.pause();
            player.stop();
            player.release();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (player != null) {
            player.start();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        // Wraps the new texture in a Surface, keeps it in the field for release in
        // onSurfaceTextureDestroyed, and hands it to the player.
        surface = new Surface(surfaceTexture);
        player.setSurface(surface);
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
        // Stores the raw range for updateTimeLabels, then seeks to the unscaled start so the
        // preview jumps to the new range.
        this.rangeStartMs = start;
        this.rangeEndMs = end;
        updateTimeLabels();
        player.seekTo(start);
    }
}
