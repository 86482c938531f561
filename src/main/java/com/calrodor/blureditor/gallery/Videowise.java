/*
 * Lists the external-store videos of one folder, newest first; the folder name comes from the
 * "album" intent extra. The screen also places an AdView the same way the folder list does.
 * onCreate must read albumName before it starts the loader, because onCreateLoader binds that name
 * as the selection argument. onLoadFinished swaps the new cursor into the VideoAdapter, and
 * onLoaderReset swaps in null. Ad setup is wrapped so that a failure leaves the list usable, and
 * the lifecycle overrides pass pause, resume and destroy on to the AdView when it exists.
 */
package com.calrodor.blureditor.gallery;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ListItemClickListener;

import com.calrodor.blureditor.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Arrays;

import loader.CursorLoaderCallbacks;

import cursorloader.CursorLoader;

import app.ads.MobileAdsInitListener;
import helpers.ViewInsetsHelper;

import consent.AdConsentManager;

import listeners.GlobalLayoutListener;

import videolist.VideoAdapter;

public class Videowise extends AppCompatActivity implements CursorLoaderCallbacks {

    
    /**
     * Set from the intent extra in onCreate; it is null when the extra is missing.
     */
    public String albumName;
    public ListView videoListView;
    public VideoAdapter videoAdapter;
    public boolean adLoaded = false;
    public AdView adView;
    public FrameLayout adContainer;

    @Override
    public final CursorLoader onCreateLoader() {
        // Exact match on the folder display name, ordered by DATE_ADDED descending so the newest
        // videos come first.
        String select = MediaStore.Video.Media.BUCKET_DISPLAY_NAME+"=?";
        String[] selectArgs = new String[] { albumName };
        return new CursorLoader(this, MediaStore.Video.Media.getContentUri("external"), select, selectArgs, MediaStore.Video.Media.DATE_ADDED+" DESC");
    }

    @Override
    public final void onLoaderReset( ) {
        // Swapping in null makes the adapter drop its cursor when the loader resets.
        videoAdapter.swapCursor(null);
    }
    @Override
    public final void onLoadFinished(Object data) {
        Cursor videoCursor = (Cursor) data;
        videoAdapter.swapCursor(videoCursor);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list_two);

        LinearLayout lnr = (LinearLayout) this.findViewById(R.id.lnr_main);
        try {
            ViewInsetsHelper.apply(this,lnr);
        } catch (Exception e) {

        }

        ImageButton button=(ImageButton) findViewById(R.id.gallery_closeBtn);
        button.setOnClickListener(new videolist.VideoCloseListener(this));

        // Must run before CursorLoader.start below, since onCreateLoader reads albumName.
        this.albumName = getIntent().getStringExtra("album");
        setTitle(this.albumName);

        videoListView = (ListView) findViewById(R.id.list_video);
        videoAdapter = new VideoAdapter(this);
        videoListView.setAdapter(videoAdapter);
        videoListView.setOnItemClickListener(new ListItemClickListener(this,2));
        CursorLoader.start(this);

        AdConsentManager adConsentManager = AdConsentManager.getInstance(this);

        adConsentManager.gatherConsent(this
        );
        try {
            // Uses the same child-directed, under-age-of-consent and G-rating request
            // configuration as the folder list.
            MobileAds.initialize(this, new MobileAdsInitListener(3));
            RequestConfiguration requestConfiguration = MobileAds.getRequestConfiguration()
                    .toBuilder()
                    .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                    .setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE)
                    .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                    .setTestDeviceIds(Arrays.asList("TEST_DEVICE_ID_PLACEHOLDER"))
                    .build();

            MobileAds.setRequestConfiguration(requestConfiguration);
            adContainer = (FrameLayout) this.findViewById(R.id.fl_adplaceholder);
            adView = new AdView(this);
            // Replace ad container with new ad view.
            adContainer.removeAllViews();
            adContainer.addView(adView);
            ViewTreeObserver viewTreeObserver = adContainer.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new GlobalLayoutListener(7,this));
        } catch (Exception  e) {
            
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public final void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // adView is null when the ad block threw before creating it.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();

    }

    





}
