/*
 * Shows the settings screen. It first makes sure the blur output directory exists, then shows that
 * path and wires the rate, share, like and privacy rows to their listeners. The activity is also
 * the close button's listener, which sends the tap to onBackPressed. Because of that, closing by
 * button and by system back both play the reverse slide.
 */
package com.calrodor.blureditor;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.videocrop.listeners.StoragePaths;

import java.io.File;

import helpers.LikeUsClickListener;
import helpers.PrivacyClickListener;
import helpers.RateUsClickListener;
import helpers.ShareAppClickListener;
import helpers.ViewInsetsHelper;

public class BlurSettings extends Activity implements View.OnClickListener {
    public ImageButton closeButton;
    public String savePath;


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Runs after super, which finishes the activity, so the reverse animation applies to that
        // finish.
        overridePendingTransition(R.anim.slide_in_reverse, R.anim.slide_out_reverse);
    }

    @Override
    public void onClick(View v) {
        // Only closeButton is registered with this listener, so other views never reach this
        // method.
        if (v == closeButton) {
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("BlurSettings", "== app settings=");
        setContentView(R.layout.activity_blur_settings);
        LinearLayout lnrMain = findViewById(R.id.lnr_main);

        try {
            ViewInsetsHelper.apply(this, lnrMain);
        } catch (Exception e) {
        }

        // mkdirs also creates any missing parent folders before the path is shown in txt_path.
        savePath = StoragePaths.blurDirectory;
        File dir = new File(savePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        ((TextView) this.findViewById(R.id.gallery_title)).setText(R.string.appsettings);

        this.closeButton = (ImageButton) this.findViewById(R.id.gallery_closeBtn);
        this.closeButton.setOnClickListener(this);
((TextView)this.findViewById(R.id.txt_path)).setText("Saved path:- "+savePath);

        findViewById(R.id.card_rate).setOnClickListener(new RateUsClickListener(this));
        findViewById(R.id.friends).setOnClickListener(new ShareAppClickListener(this));
        findViewById(R.id.like_us).setOnClickListener(new LikeUsClickListener(this));
        findViewById(R.id.privacy).setOnClickListener(new PrivacyClickListener(this));

    }


}
