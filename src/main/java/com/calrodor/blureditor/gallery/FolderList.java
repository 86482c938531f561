/*
 * Lists every folder that holds at least one video with a size above zero in the external media
 * store, with a video count for each, and puts an AdView into the ad container. onCreate creates
 * the shared folderNames list and folderCounts map, hands both to the FolderAdapter and starts the
 * cursor loader. onCreateLoader defines the query, and onLoadFinished refills the same two
 * collections in place before it notifies the adapter. Ad setup runs after the consent request,
 * and any exception it throws is swallowed. The lifecycle overrides pause, resume and destroy the
 * AdView when one was created.
 */
package com.calrodor.blureditor.gallery;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import loader.CursorLoaderCallbacks;

import cursorloader.CursorLoader;

import app.ads.MobileAdsInitListener;
import helpers.ViewInsetsHelper;

import consent.AdConsentManager;

import listeners.GlobalLayoutListener;

import folderlist.FolderAdapter;

public class FolderList  extends AppCompatActivity implements CursorLoaderCallbacks  {


    /**
     * Raw map from folder name to an Integer video count; onLoadFinished casts the values back to
     * Integer to increment them.
     */
    public HashMap folderCounts;
    /**
     * Holds folder names in the order they first appear in the cursor, which is sorted by the
     * upper-cased ALBUM column, not by the folder name.
     */
    public ArrayList folderNames;
    public ListView folderListView;
    public FolderAdapter folderAdapter;
    public FolderList activity;


    public boolean adLoaded = false;
    public AdView adView;
    public FrameLayout adContainer;

    @Override
    public final CursorLoader onCreateLoader() {
        // Keeps only rows whose SIZE is above 0; the 0 is bound through selectArgs rather than
        // written into the SQL.
        String select = MediaStore.Video.Media.SIZE+" > ?";
        String[] selectArgs = new String[] { "0" };
        // Sorts through the SQL expression UPPER(ALBUM), so the order ignores letter case.
        return new CursorLoader(this, MediaStore.Video.Media.getContentUri("external"), select, selectArgs, "UPPER("+MediaStore.Video.Media.ALBUM+")");
    }

    @Override
    public final void onLoadFinished( Object result) {
        Cursor videoCursor = (Cursor) result;

        // Cleared first so a reload replaces the old totals instead of adding to them; a null or
        // empty cursor leaves no folders.
        folderCounts.clear();
        folderNames.clear();
        // The count check and moveToFirst both guard an empty cursor; after that the loop visits
        // each row once.
        if ((videoCursor != null) && (videoCursor.getCount() > 0) && videoCursor.moveToFirst())
        {
            while ( ! videoCursor.isAfterLast())
            {
                String bucketName = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));

                // Rows with a null or empty folder name are skipped and counted nowhere.
                if ((bucketName != null) && (bucketName.length() > 0))
                {
                    if ( ! folderCounts.containsKey(bucketName))
                    {
                        // On the first sighting the count starts at 1 and the name is appended, so
                        // each name appears once in folderNames. Example: rows A, B, A give names
                        // [A, B] and counts A=2, B=1.
                        folderCounts.put(bucketName, 1);
                        folderNames.add(bucketName);
                    }
                    else
                    {
                        folderCounts.put(bucketName, (Integer) folderCounts.get(bucketName) + 1);
                    }
                }

                videoCursor.moveToNext();
            }
        }

        // Reassigns the same collections that onCreate handed over, so the adapter sees the
        // refreshed contents before notifyDataSetChanged.
        folderAdapter.names = folderNames;
        folderAdapter.counts = folderCounts;
        folderAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onLoaderReset( ) { }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_videogallery);

        LinearLayout lnr = (LinearLayout) this.findViewById(R.id.lnr_main);
        // Any failure while applying insets is swallowed so the screen still opens.
        try {
            ViewInsetsHelper.apply(this,lnr);
        } catch (Exception e) {

        }
        ImageButton button=(ImageButton) findViewById(R.id.gallery_closeBtn);
        button.setOnClickListener(new videolist.FolderCloseListener(this));

        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        PackageInfo info = null;


        try {
            info = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        activity = this;

        // Both collections must exist before CursorLoader.start, because onLoadFinished calls
        // clear on them.
        folderCounts = new HashMap();
        folderNames = new ArrayList();
        folderListView = (ListView) findViewById(R.id.fileListView);
        folderAdapter = new  FolderAdapter();
        folderAdapter.names = folderNames;
        folderAdapter.counts = folderCounts;
        folderListView.setAdapter(folderAdapter);
        folderListView.setOnItemClickListener(new ListItemClickListener(this,1));
        CursorLoader.start(this);


        // Consent gathering starts before the ads SDK is initialized and configured below.
        AdConsentManager adConsentManager = AdConsentManager.getInstance(this);

        adConsentManager.gatherConsent(this
        );
        try {
            MobileAds.initialize(this, new MobileAdsInitListener(2));
            // Tags requests as child-directed and under the age of consent and caps ad content at
            // rating G; this configuration is set before the AdView is created.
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
            // Further work on the AdView happens in a global layout listener, which runs once the
            // container has been laid out.
            viewTreeObserver.addOnGlobalLayoutListener(new GlobalLayoutListener(6,this));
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
        // adView stays null if the ad block threw before creating it, which is why each lifecycle
        // method checks for null.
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
