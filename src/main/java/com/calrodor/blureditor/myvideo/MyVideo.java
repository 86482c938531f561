/*
 * Shows a list of videos in a RecyclerView and sets up a banner ad area above it. onCreate builds
 * the screen in a fixed order: it applies insets, sets up the ads, wires the adapter to videoList,
 * empties that list and starts LoadVideosTask with this activity. Row touches go to a
 * VideoTouchListener, and the close and select buttons get their own listeners. Most setup steps
 * sit in try blocks that drop their exceptions, so a failing step leaves the rest of the screen
 * working. The lifecycle hooks forward to adView only when it is set.
 */
package com.calrodor.blureditor.myvideo;

import android.content.Context;
import android.os.Bundle;
import android.util.TimingLogger;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.activity.MultiplexedRunnable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.videolist.BackClickListener;
import app.videolist.LoadVideosTask;
import app.videolist.SelectClickListener;
import app.videolist.VideoListAdapter;
import app.videolist.VideoTouchListener;

import com.calrodor.blureditor.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;
import java.util.Arrays;

import app.ads.MobileAdsInitListener;
import app.evsalix.MultiCallback;
import helpers.ViewInsetsHelper;

public class MyVideo extends AppCompatActivity {
    public RecyclerView recyclerView;
    public VideoListAdapter videoAdapter;
    public TimingLogger timings;
    /**
     * Raw list handed to VideoListAdapter when the adapter is built, and emptied just before
     * LoadVideosTask is started.
     */
    public final ArrayList videoList = new ArrayList();
    public LinearLayout createStoryLayout;
    public AdView adView;
    public FrameLayout adContainerView;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blur_video_list);

        LinearLayout linearLayout = findViewById(R.id.lnr_main);
        // A failure while applying insets is ignored, so the layout still gets built.
        try {
            ViewInsetsHelper.apply(this, linearLayout);
        } catch (Exception unused) {
        }

        ((ImageButton) findViewById(R.id.gallery_closeBtn)).setOnClickListener(new BackClickListener(this));
        // All ad setup shares one try, so a failure here only leaves the ad area empty while the
        // video list still loads.
        try {
            MobileAds.initialize(this, new MobileAdsInitListener(4));
            // Marks every later ad request as child-directed and under the age of consent, and
            // caps ad content at the G rating.
            MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder().setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE).setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G).setTestDeviceIds(Arrays.asList("YOUR_TEST_DEVICE_ID")).build());
            this.adContainerView = findViewById(R.id.fl_adplaceholder);
            // View.post queues the runnable on the main thread, so it runs after onCreate returns
            // rather than inline.
            this.adContainerView.post(new MultiplexedRunnable(19, this));
        } catch (Exception unused) {
        }
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        videoAdapter = new VideoListAdapter(videoList);
        recyclerView.setVisibility(View.VISIBLE);
        createStoryLayout = (LinearLayout) findViewById(R.id.llCreateStroy);
        // The list is shown and the story-creation layout is hidden from the start.
        createStoryLayout.setVisibility(View.GONE);


        // Vertical list with divider lines between rows in the same orientation.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(this.videoAdapter);
        try {
            if (videoList.size() >= 0) {
                // A list size is never negative, so this always runs and the loader starts from an
                // empty list.
                videoList.clear();

            }
            // TimingLogger only prints its splits when the "VideoActivity" tag is loggable at
            // VERBOSE level.
            timings = new TimingLogger("VideoActivity", "methodA");
            timings.addSplit("work A");
            // The task receives an empty Void array, and any error while starting it is dropped.
            new LoadVideosTask(this).execute(new Void[0]);
        } catch (Exception e2) {
        }
        recyclerView.addOnItemTouchListener(new VideoTouchListener(getApplicationContext(), recyclerView, new MultiCallback(1, this)));
        ((Button) findViewById(R.id.btn_slide)).setOnClickListener(new SelectClickListener(this));

    }

    @Override
    public final void onDestroy() {
        // adView may be null here, so each lifecycle hook checks it before forwarding the call.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    @Override
    public final void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
}
