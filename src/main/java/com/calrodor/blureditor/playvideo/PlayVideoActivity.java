/*
 * Plays a saved video from the path in the launching intent and offers share, delete and info
 * actions. onCreate reads the path, starts playback, reads duration and resolution once through
 * MediaMetadataRetriever, and loads the ads. Later clicks reuse that path and those stored fields.
 * Delete asks for confirmation in a NiceDialogBuilder dialog, and deleteVideo falls back to a
 * system confirmation through the launcher registered in the constructor. Back shows a rating
 * dialog instead of leaving at once, and the lifecycle hooks pause, resume and release both the ad
 * and the player.
 */
package com.calrodor.blureditor.playvideo;

import android.app.Dialog;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Resources;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;


import dialogs.NiceDialogBuilder;
import dialogs.NiceDialogHolder;

import com.calrodor.blureditor.BlurHome;
import com.calrodor.blureditor.R;
import com.calrodor.blureditor.nicedialog.ViewConvertListener;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.measurement.ViewHolderCallback;

import app.ads.AdLayoutListener;
import app.ads.CancelDialogListener;
import app.ads.InfoDialogCloseListener;
import app.ads.InterstitialExitListener;
import app.ads.MobileAdsInitListener;
import app.ads.RateAppListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import common.InterstitialLoadListener;
import helpers.ViewInsetsHelper;

import results.IntentSenderResultHandler;

public class PlayVideoActivity extends AppCompatActivity implements View.OnClickListener {

    public boolean isPaused = false;
    public String duration;
    public String resolution;
    public TextView filePathView;
    public String videoPath;
    public VideoView videoView;
    public ImageButton closeButton;
    public ImageButton deleteButton;
    public ImageButton shareButton;
    public InterstitialAd mInterstitialAd;
    public AdView adView;
    public FrameLayout adContainer;
    /**
     * Launches the system delete confirmation that deleteVideo builds when a direct delete is
     * refused.
     */
    public final ActivityResultLauncher<IntentSenderRequest> deleteRequestLauncher;

    public PlayVideoActivity() {
        new Handler();
        ActivityResultContracts.StartIntentSenderForResult contract = new ActivityResultContracts.StartIntentSenderForResult();
        // Result launchers must be registered before the activity reaches STARTED, so this happens
        // during construction.
        this.deleteRequestLauncher = registerForActivityResult(contract, new IntentSenderResultHandler(3, this));
    }

    /**
     * Returns a size string with one decimal place and a decimal prefix: 999 gives "999 B", and
     * 1500 gives "1.5 kB".
     */
    public static String formatFileSize(long bytes) {
        if (bytes < 1000) {
            return bytes + " B";
        }
        double log = Math.log((double) bytes);
        double base = (double) 1000;
        // Exponent is the floor of log base 1000 of bytes: for 2,500,000 it is 2, which picks "M"
        // and gives "2.5 MB".
        int exponent = (int) (log / Math.log(base));
        StringBuilder sb = new StringBuilder();
        // Exponent is at least 1 here, and Long.MAX_VALUE reaches only 6, so the index always
        // stays within the six prefix letters.
        sb.append("" + "kMGTPE".charAt(exponent - 1));
        sb.append("B");
        // String.format uses the default locale, so the decimal separator can be a comma.
        return String.format("%.1f %s", new Object[]{Double.valueOf(((double) bytes) / Math.pow(base, (double) exponent)), sb.toString()});
    }

    @Override
    public final void onBackPressed() {
        // Playback is paused while the rating dialog is open.
        if (videoView != null) {
            videoView.pause();
        }
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_rate_us_emoji);
        // The dialog can't be cancelled, so it closes only through one of its two buttons.
        dialog.setCancelable(false);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        // On screens at least 720 px wide the dialog is 320 dp: at density 2.0 that is 640 px.
        // Narrower screens use the full width.
        if (Resources.getSystem().getDisplayMetrics().widthPixels >= 720) {
            layoutParams.width = (int) (Resources.getSystem().getDisplayMetrics().density * 320.0f);
        } else {
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        window.setAttributes(layoutParams);
        TextView cancelView = (TextView) dialog.findViewById(R.id.tvCancel);
        TextView tvSave = (TextView) dialog.findViewById(R.id.tvSave);
        // Cancel goes to InterstitialExitListener and save goes to RateAppListener, and both
        // receive the dialog.
        cancelView.setOnClickListener(new InterstitialExitListener(this, dialog));
        tvSave.setOnClickListener(new RateAppListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Click sources are told apart by identity against the three fields set in onCreate.
        if (view == this.closeButton) {
            onBackPressed();
            return;
        }
        if (view == this.deleteButton) {
            if (videoView != null) {
                videoView.pause();
            }
            // Confirmation dialog: yes hands the dialog to PlayVideoDeleteClickListener, no hands
            // it to CancelDialogListener.
            NiceDialogBuilder niceDialog = new NiceDialogBuilder();
            niceDialog.layoutId = R.layout.dialog_item_deleted;
            niceDialog.convertListener = new ViewConvertListener(0) {
                @Override
                public final void convert(ViewHolderCallback holder, NiceDialogHolder dialog) {
                    holder.setOnClickListener(R.id.yes, new PlayVideoDeleteClickListener(PlayVideoActivity.this, dialog));
                    holder.setOnClickListener(R.id.no, new CancelDialogListener(dialog));
                }
            };
            niceDialog.margin = 55;
            niceDialog.gravity = Gravity.CENTER;
            // A touch outside doesn't dismiss it, so the user has to answer.
            niceDialog.outCancel = false;
            niceDialog.show(getSupportFragmentManager());
            return;
        }
        if (view == this.shareButton) {
            // The authority must match a FileProvider declared for the app, and the file must lie
            // under its configured paths, or getUriForFile throws. That call sits outside the try
            // below.
            Uri uriForFile = FileProvider.getUriForFile(this, "com.calrodor.blureditor.provider", new File(this.videoPath));
            try {
                String appName = getResources().getString(R.string.app_name);
                String subject = getResources().getString(R.string.app_name);
                String action = "android.intent.action.SEND";
                // Share text is the app name followed by the app's Play Store page, built from its
                // package name.
                String shareText = appName + " App Create Your Video By - https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent intent = new Intent(action);
                intent.setType("video/*");
                intent.putExtra("android.intent.extra.SUBJECT", subject);
                intent.putExtra("android.intent.extra.TEXT", shareText);
                intent.putExtra("android.intent.extra.STREAM", uriForFile);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                // Gives the receiving app read access to the content uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, getString(R.string.share)));
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blur_playvideo);

        LinearLayout linearLayout = findViewById(R.id.lnr_main);
        try {
            ViewInsetsHelper.apply(this, linearLayout);
        } catch (Exception e) {
        }

        MobileAds.initialize(this, new MobileAdsInitListener(0));
        MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder().setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE).setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G).setTestDeviceIds(Arrays.asList("YOUR_TEST_DEVICE_ID")).build());
        // The interstitial load result goes to InterstitialLoadListener, which receives this
        // activity.
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(), new InterstitialLoadListener(this, 1));

        Log.e("PlayVideoActivity", "== play short video activity ==");
        this.videoView = (VideoView) findViewById(R.id.player);
        ((TextView) findViewById(R.id.gallery_title)).setText("Share");
        this.closeButton = (ImageButton) findViewById(R.id.gallery_closeBtn);
        this.closeButton.setOnClickListener(this);
        this.deleteButton = (ImageButton) findViewById(R.id.gallery_deletebtn);
        this.deleteButton.setOnClickListener(this);
        this.filePathView = (TextView) findViewById(R.id.videofilepath);
        this.shareButton = (ImageButton) findViewById(R.id.gallery_sharebtn);
        this.shareButton.setOnClickListener(this);
        // "video_path" must be present: every later new File(videoPath) throws on a null path.
        this.videoPath = getIntent().getStringExtra("video_path");
        getIntent().getFloatExtra("key_param_video_ratio", 0.0f);
        getIntent().getStringExtra("video_desc");
        this.filePathView.setText("Saved to: " + this.videoPath);
        StandardVideoController controller = new StandardVideoController(this);
        controller.setTitle(getString(R.string.app_folder_name));
        this.videoView.setVideoController(controller);
        // The player gets the same file path and starts right away, under the
        // StandardVideoController titled with the app folder name.
        this.videoView.setUrl(this.videoPath);
        this.videoView.start();

        new File(this.videoPath).length();
        File file = new File(this.videoPath);
        Log.e("==File Size", "===" + file.length());
        Log.e("==File Size", "===" + formatFileSize(file.length()));
        // Final copies are needed because the info dialog's anonymous class captures them, and it
        // reads the file length again when the dialog opens.
        final File finalFile = file;
        final File infoFile = new File(this.videoPath);
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(this.videoPath);
            // extractMetadata returns null for a missing key, and parsing null throws, so duration
            // and resolution are then left unset.
            long durationMs = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

            int width = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            // For 125000 ms this is 2 minutes and 125 - 120 = 5 seconds, giving "02:05". Minutes
            // beyond 99 just take more digits.
            this.duration = String.format("%02d:%02d", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(durationMs)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(durationMs) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMs)))});
            this.resolution = width + "x" + height;
        } catch (Exception e2) {
        } finally {
            try {
                // The retriever is released in finally, whether or not the metadata could be read.
                mediaMetadataRetriever.release();
            } catch (Exception ignored) {
            }
        }
        this.adContainer = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        try {
            this.adView = new AdView(this);
            this.adContainer.removeAllViews();
            // Any earlier child of the container is removed first, so only this AdView sits in it.
            this.adContainer.addView(this.adView);
            // AdLayoutListener, given this activity, runs on each global layout pass of the
            // container.
            this.adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new AdLayoutListener(this, 0));
        } catch (Exception e3) {
        }

        ((ImageButton) findViewById(R.id.gallery_information)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Playback pauses before the info dialog is shown.
                    if (videoView != null) {
                        videoView.pause();
                    }
                    NiceDialogBuilder infoDialog = new NiceDialogBuilder();
                    infoDialog.layoutId = R.layout.dialog_information;
                    infoDialog.convertListener = new ViewConvertListener(0) {
                        @Override
                        public final void convert(ViewHolderCallback holder, NiceDialogHolder dialog) {
                            holder.setText(R.id.txt_location, videoPath);
                            // Size is read from the file when the dialog binds, not when onCreate
                            // ran.
                            holder.setText(R.id.txt_size, "" + formatFileSize(finalFile.length()));
                            String str = "";
                            if (infoFile != null) {
                                try {
                                    if (infoFile.exists()) {
                                        String file = infoFile.getName();
                                        // "clip.mp4" gives ".mp4" with the dot included. A name
                                        // without a dot makes substring(-1) throw, which is
                                        // caught, so the format stays "".
                                        str = file.substring(file.lastIndexOf("."));
                                    }
                                } catch (Exception e) {
                                }
                            }
                            holder.setText(R.id.txt_format, str);
                            // Duration and resolution come from onCreate and are unset when the
                            // metadata read failed.
                            holder.setText(R.id.txt_length, duration);
                            holder.setText(R.id.txt_resolution, resolution);
                            holder.setOnClickListener(R.id.yes, new InfoDialogCloseListener(dialog));
                        }
                    };
                    infoDialog.margin = 50;
                    infoDialog.gravity = Gravity.CENTER;
                    // Unlike the delete dialog, this one closes on a touch outside it.
                    infoDialog.outCancel = true;
                    infoDialog.show(getSupportFragmentManager());
                } catch (Exception e) {
                }
            }
        });


    }


    /**
     * Tries a direct delete through the ContentResolver of the context that is passed in. On
     * success it returns to BlurHome with CLEAR_TOP and NEW_TASK and finishes this screen.
     */
    public final void deleteVideo(ActivityResultLauncher<IntentSenderRequest> launcher, Uri uri, Context activity) {
        ContentResolver resolver = activity.getContentResolver();
        PendingIntent pendingIntent;
        try {
            resolver.delete(uri, null, null);
            Intent intent = new Intent(this, BlurHome.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            // Direct deletion was refused; ask the user to confirm it instead
            int i = Build.VERSION.SDK_INT;

            // From API 30, MediaStore builds a delete prompt for the uri whatever the exception
            // was.
            if (i >= 30) {
                ArrayList<Uri> list = new ArrayList<>();
                list.add(uri);
                pendingIntent=MediaStore.createDeleteRequest(resolver,list);

            }else if (i>=29&&e instanceof RecoverableSecurityException){
                RecoverableSecurityException rse= (RecoverableSecurityException) e;
                pendingIntent=rse.getUserAction().getActionIntent();
            }else{
                pendingIntent=null;
            }
            if (pendingIntent!=null){
                IntentSender intentSender=pendingIntent.getIntentSender();
                // The fill-in intent is null and no flags are changed, so the sender is launched
                // as it stands and its result goes to the handler registered in the constructor.
                IntentSenderRequest request=new IntentSenderRequest.Builder(intentSender).setFillInIntent((Intent) null).setFlags(0, 0).build();
                launcher.launch(request);

            } else {
                // Any other failure is shown, as no prompt can ask for the delete.
                Toast.makeText(this, R.string.delete_failed, Toast.LENGTH_SHORT).show();
            }

        }
    }


    // Looks up the MediaStore id of the file path and builds its content uri
    public static Uri findVideoUri(final PlayVideoActivity caller, final Uri uri, final PlayVideoActivity activity) {
        int n;

        // The uri's path is taken as a file path and matched against the "_data" column.
        final String path = uri.getPath();
        final Cursor query = activity.getContentResolver().query(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=?", new String[]{path}, (String) null);
        long videoId;
        if (query != null && query.getCount() > 0) {
            // With several matching rows, only the first one's id is used.
            query.moveToFirst();
            videoId = query.getLong(query.getColumnIndexOrThrow("_id"));
        } else {
            // With no matching row the id falls back to 0, and the uri is still built.
            videoId = 0L;
        }
        if (query != null) {
            query.close();
        }
        n = (int) videoId;
        final StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(n);
        // An id of 42 gives EXTERNAL_CONTENT_URI with "/42" appended.
        return Uri.withAppendedPath(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, sb.toString());
    }


    @Override
    public final void onDestroy() {
        // The ad is destroyed before super.onDestroy, and the player is released after it.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    public final void onResume() {
        // On resume both the ad and the player continue, and the reverse happens on pause.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        if (videoView != null) {
            videoView.resume();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
        if (videoView != null) {
            videoView.pause();
        }
    }
}
