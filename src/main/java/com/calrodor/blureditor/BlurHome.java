/*
 * Hosts the home screen. onCreate runs a native package-name check and starts a background video
 * scan when the read permission is held. It then turns on analytics, requests consent and asks the
 * in-app update service for update info, handing the result to HomeCallback on the main thread.
 * Finally it wires the home cards, loads a native ad, registers a back-press callback and sets up
 * push notifications. The update manager is built once per process through UpdateManagerFactory
 * and kept in appUpdateManager, which onActivityResult reuses to complete an update.
 * showRateDialog opens the rate-us dialog whose buttons RateDialogConvertListener wires.
 */
package com.calrodor.blureditor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.UpdateComponent;
import androidx.fragment.app.HomeBackPressedCallback;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

import appupdate.AppUpdateService;
import appupdate.ServiceCallRunnable;
import appupdate.UpdateManager;
import appupdate.UpdateManagerFactory;

import background.TaskRunnable;

import dialogs.NiceDialogBuilder;

import albums.AlbumManager;

import helpers.ConsentHelper;
import helpers.SettingsClickListener;
import helpers.HomeCallback;
import helpers.MyVideosClickListener;
import helpers.NativeAdListener;
import helpers.NativeAdLoadedListener;
import helpers.RateUsClickListener;
import helpers.ShareAppClickListener;
import helpers.ViewInsetsHelper;

import holders.ContextHolder;

import tasks.PendingTask;
import tasks.TaskRunners;
import tasks.TaskSource;

import updateservice.InstanceProvider;
import updateservice.ServiceConnector;

public class BlurHome extends AppCompatActivity {
    /**
     * Found and set to GONE in onCreate, before the ad request is made; NativeAdLoadedListener is
     * given this activity.
     */
    public FrameLayout adPlaceholder;
    public NativeAd nativeAd;
    public InterstitialAd interstitialAd;
    public static final int ZERO = 0;
    static {
        // Loads the calrodor native library when the class initialises, before onCreate calls
        // MutiApplication's native methods.
        System.loadLibrary("calrodor");
    }



    public ConsentHelper consentHelper;


    /**
     * Set in onCreate from the shared update component and read again in onActivityResult, so a
     * result with request code 89 needs onCreate to have run first.
     */
    public UpdateManager appUpdateManager;

    /**
     * Static, so it takes the activity as an argument. It builds a centred dialog with margin 60
     * and outCancel false, unlike the bottom sheet in AddVideoClickListener, which uses margin 0.
     */
    public static void showRateDialog(BlurHome home) {
        NiceDialogBuilder dialog = new NiceDialogBuilder();
        dialog.layoutId = R.layout.dialog_rate_us_emoji;
        dialog.convertListener = new RateDialogConvertListener(home);
        dialog.margin = 60;
        dialog.gravity = Gravity.CENTER;
        dialog.outCancel = false;
        dialog.show(home.getSupportFragmentManager());
    }

    /**
     * Starts a background album scan only when the read permission for the running API level is
     * held. That is READ_MEDIA_VIDEO from API 33, READ_EXTERNAL_STORAGE from 23 to 32, and no
     * check below 23. Each branch sets albumManager.loading to true before the thread starts, so
     * the flag is set before the worker runs. Each call that passes the check starts a new thread.
     * When the permission is missing, nothing happens and loading keeps its earlier value.
     */
    public final void loadVideosIfPermitted() {
        AlbumManager albumManager = AlbumManager.getInstance();
        Context context = getApplicationContext();
        if (Build.VERSION.SDK_INT >= 33) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_VIDEO") == PackageManager.PERMISSION_GRANTED) {
                albumManager.loading = true;
                new Thread(new TaskRunnable(albumManager, context, null, 8)).start();
            }
        } else if (Build.VERSION.SDK_INT >= 23) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                albumManager.loading = true;
                new Thread(new TaskRunnable(albumManager, context, null, 8)).start();

            }
        } else {
            // no runtime permission below API 23
            albumManager.loading = true;
            new Thread(new TaskRunnable(albumManager, context, null, 8)).start();
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // result of the in-app update flow
        if (requestCode == 89) {

            // On RESULT_OK it logs completeUpdate for this package and posts a nested
            // ServiceCallRunnable to the connection's handler. The TaskSource it creates is not
            // kept, so nothing here waits on that call. With a null connection, unavailableTask is
            // called and its return value is dropped.
            if (resultCode == RESULT_OK) {
                UpdateManager manager = appUpdateManager;
                String packageName = manager.context.getPackageName();
                AppUpdateService media = manager.service;
                ServiceConnector service = media.connection;
                if (service == null) {
                    AppUpdateService.unavailableTask();
                } else {
                    AppUpdateService.logger.info("completeUpdate(%s)", new Object[]{packageName});
                    TaskSource taskSource = new TaskSource();
                    service.getHandler().post(new ServiceCallRunnable(service, taskSource, taskSource,
                            new ServiceCallRunnable(media, taskSource, taskSource, packageName, 1), 2));
                }
                Log.e("%%%%%%%%%%Update App", "%%%%%%%%Update App" + resultCode);

            } else if (resultCode == RESULT_CANCELED) {
                Log.e("Update CANCELED)", "Update CANCELED)" + resultCode);

            } else {
                Log.e("Update Error)", "Update Error)" + resultCode);
            }

        }


    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blur_home);
        LinearLayout lnrMain = findViewById(R.id.lnr_main);

        Log.e("CropHome ", "=&&&=" + MutiApplication.stringFromJNI());

        // closes the screen when the package name fails the native check
        String decodeStr = MutiApplication.verifyJNI("9b5062411bb699bee37faafd960d721a50640498c99db6a4a73fa2231c00d28a");
        // finish only schedules the close, so the rest of onCreate still runs after the no-app
        // branch.
        if (getPackageName().equalsIgnoreCase(decodeStr)) {
            Log.e("===", "==verify app==");

        } else {
            Log.e("===", "==no app==");
            finish();
        }

        // Any exception from applying the insets is caught, so setup goes on.
        try {
            ViewInsetsHelper.apply(this, lnrMain);
        } catch (Exception e) {
        }

        // The same permission is checked again with ContextCompat inside loadVideosIfPermitted, so
        // the scan starts only when both checks pass.
        if (Build.VERSION.SDK_INT >= 33) {
            if (com.bumptech.glide.AppUtils.hasPermission(this, "android.permission.READ_MEDIA_VIDEO"))
                loadVideosIfPermitted();
        } else if (Build.VERSION.SDK_INT >= 23) {
            if (com.bumptech.glide.AppUtils.hasPermission(this, "android.permission.READ_EXTERNAL_STORAGE"))
                loadVideosIfPermitted();
        } else {
            loadVideosIfPermitted();
        }


        FirebaseAnalytics mFirebaseAnalytics;
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);

        // Any exception from building the helper or requesting consent is caught, so the update
        // and ad setup below still run.
        try {
        consentHelper = new ConsentHelper(this);
        consentHelper.requestConsent(new HomeCallback(this));
        } catch (Exception e) {
        }


        /// update flow
        synchronized (UpdateManagerFactory.class) {
            // The class lock lets only one thread create the process-wide component; later
            // activities skip this block and reuse it.
            if (UpdateManagerFactory.component == null) {
                Context context = getApplicationContext();

                // Falls back to the activity itself when getApplicationContext returns null.
                if (context == null) {
                    context = this;
                }

                ContextHolder holder = new ContextHolder(context, 16, 0);


                UpdateManagerFactory.component = new UpdateComponent(holder);

            }

            // Taken inside the same lock, so the component is always set when its provider is
            // read.
            appUpdateManager = (UpdateManager) ((InstanceProvider) UpdateManagerFactory.component.updateManagerProvider).get();
        }
        String packageName = appUpdateManager.context.getPackageName();
        AppUpdateService media = appUpdateManager.service;
        ServiceConnector service = media.connection;
        PendingTask task ;

        // With no service connection, the task comes from unavailableTask. Otherwise a
        // requestUpdateInfo call for this package is posted to the connection's handler, and the
        // task is taken from the TaskSource passed into that call.
        if (service == null) {
            task = AppUpdateService.unavailableTask();
        } else {
            AppUpdateService.logger.info("requestUpdateInfo(%s)", new Object[]{packageName});

            TaskSource taskSource = new TaskSource();
            service.getHandler().post(new ServiceCallRunnable(service, taskSource, taskSource,
                    new ServiceCallRunnable(media, taskSource, packageName, taskSource), 2));
            task = taskSource.task;


        }
        // Both branches leave task set, so HomeCallback is registered in either case and runs on
        // TaskRunners.mainThread.
        task.addListener(TaskRunners.mainThread, new HomeCallback(this));

        // Each listener below holds this activity.
        findViewById(R.id.card_addvideo).setOnClickListener(new AddVideoClickListener(this));

        findViewById(R.id.gallery_deletebtn).setOnClickListener(new SettingsClickListener(this));

        findViewById(R.id.gallery_sharebtn).setOnClickListener(new ShareAppClickListener(this));


        findViewById(R.id.card_myvideo).setOnClickListener(new MyVideosClickListener(this));

        findViewById(R.id.card_rateus).setOnClickListener(new RateUsClickListener(this));

        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        adPlaceholder.setVisibility(View.GONE);
        try {

            // Builds a native ad request whose video starts muted. NativeAdLoadedListener receives
            // the loaded ad, and NativeAdListener receives the AdListener events. Any exception
            // while building or loading is caught.
            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(BlurHome.this, "YOUR_NATIVE_AD_UNIT_ID");

            adLoaderBuilder.forNativeAd(new NativeAdLoadedListener(this));
            // Set ad options
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build();

            adLoaderBuilder.withNativeAdOptions(adOptions);

            AdLoader adLoader = adLoaderBuilder.withAdListener(new NativeAdListener()).build();
            // Load the Native Ad
            AdRequest adRequest = new AdRequest.Builder().build();
            adLoader.loadAd(adRequest);
        } catch (Exception e) {

        }

        // Registered with this activity as its lifecycle owner, so the dispatcher drops the
        // callback when the activity is destroyed.
        BlurHome.this.getOnBackPressedDispatcher().addCallback(BlurHome.this,new HomeBackPressedCallback(
                1,this,true));
        try {
            // The first level sets logcat output to verbose and the second turns visual alerts
            // off. Initialisation, app ID and the permission prompt follow in that order, and any
            // exception is caught.
            OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

            // Initialize with your OneSignal App ID
            OneSignal.initWithContext(this);
            OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
            OneSignal.promptForPushNotifications();
        } catch (Exception e) {

        }

    }

    /**
     * These lifecycle overrides only call through; final stops subclasses from overriding them.
     */
    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }



}
