/*
 * Shows an opening screen that keeps the display on, lays out behind the system bars and fades the
 * main layout from transparent to opaque over 2000 ms. What happens after the fade is left to an
 * AnimationEndListener. onStop and onDestroy clear the keep-screen-on flag and cancel the fade;
 * onDestroy also detaches the listeners and drops the animator.
 */
package com.calrodor.blureditor.initialization;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AnimationEndListener;

import com.calrodor.blureditor.R;

public class BlurInitialization extends AppCompatActivity {

    public SharedPreferences prefs;
    public ObjectAnimator fadeAnimator;
    public boolean firstTime;
    /**
     * On API 33 and above these are the separate video and image read permissions; below that, the
     * older read and write storage pair.
     */
    public static final String[] PERMISSIONS = Build.VERSION.SDK_INT >= 33 ? new String[]{
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES} :
            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_blur_init);
        RelativeLayout mainLayout = findViewById(R.id.rev_main);

        Log.e("Home", "==Home==");
        this.prefs = getSharedPreferences("myadpref_l", MODE_PRIVATE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Falls back to 1 when the key has never been written.
        int check = this.prefs.getInt("adcount_l", 1);



        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        fadeAnimator = ObjectAnimator.ofFloat(mainLayout, "alpha", 0, 1);
        fadeAnimator.setDuration(2000);
        fadeAnimator.start();
        // The listener is added after start(); it still gets the end callback, because the fade
        // finishes on later frames.
        fadeAnimator.addListener(new AnimationEndListener(5,this));
    }

    @Override
    public final void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            // cancel() comes before removeAllListeners, so a running fade still reports its cancel
            // and end to the listener before it is detached.
            fadeAnimator.removeAllListeners();
            fadeAnimator = null;

        }

    }

    @Override
    public final void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
        if (fadeAnimator != null) {
            // Cancelling a running animator also calls onAnimationEnd, so leaving the screen
            // before the fade completes still reaches the AnimationEndListener.
            fadeAnimator.cancel();
        }
    }
}
