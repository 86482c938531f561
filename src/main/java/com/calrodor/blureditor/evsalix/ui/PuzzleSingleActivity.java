/*
 * Lists the items of AlbumManager's albums in a grid and sends the chosen file path to an editor
 * screen picked by the static galleryMode. Mode 1 opens BlurCropVideoActivity, 2 opens
 * FaceCalroDorActivity, 3 opens BlurColorVideoActivity, and any other value opens
 * BlurCropVideoActivity. A video comes either from a grid tap or from the system picker, which the
 * gallery button's dialog opens and which returns with request code 2. Both paths read the
 * rotation with EditorUtils.readVideoInfo and pass it along with the path. The album panel works
 * as in the multi-select screen, and an AdView in fl_adplaceholder follows the activity's pause,
 * resume and destroy.
 */
package com.calrodor.blureditor.evsalix.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.calrodor.blureditor.R;
import com.calrodor.blureditor.evsalix.models.album.entity.Photo;
import com.calrodor.blureditor.evsalix.ui.widget.PressedTextView;
import com.calrodor.blureditor.videoblur.BlurColorVideoActivity;
import com.calrodor.blureditor.videoblur.FaceCalroDorActivity;
import com.calrodor.blureditor.videocrop.BlurCropVideoActivity;
import com.bumptech.glide.EditorUtils;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;
import java.util.Arrays;

import app.core.UriPathResolver;

import app.ads.MobileAdsInitListener;
import helpers.ViewInsetsHelper;

import app.evsalix.AlbumSelectListener;
import app.evsalix.AlbumAdapter;
import app.evsalix.PhotoAdapter;
import app.evsalix.PhotoSelectListener;
import app.evsalix.SelectedPhotoListener;

import albumentity.AlbumItem;
import albums.AlbumManager;

public class PuzzleSingleActivity extends AppCompatActivity implements
        View.OnClickListener, AlbumSelectListener, PhotoSelectListener, SelectedPhotoListener{

    public AlbumManager albumManager;
    public RelativeLayout albumPanel;
    public PressedTextView albumNameView;
    public RelativeLayout selectorRoot;
    public RecyclerView albumList;
    public RecyclerView photoList;
    public AlbumAdapter albumAdapter;
    public PhotoAdapter photoAdapter;  //Gallery Photo
    public final ArrayList<Photo> photos = new ArrayList<>();                 //Gallery Photo
    public final ArrayList<Photo> selectedPhotos = new ArrayList<>();         //Preview Photo
    public AnimatorSet hideAnimator, showAnimator;


    public ImageView drawerIcon;
    /**
     * Static, so every instance shares it; it starts at 1 and picks the editor in both
     * onPhotoSelected and onActivityResult.
     */
    public static Integer galleryMode =1;
    public boolean galleryOpened = false;


    public FrameLayout adContainer;
    /**
     * Created in initAdView; it stays null if onCreate returns early, so the lifecycle methods
     * check it first.
     */
    public AdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blur_gallery);

        Log.e("==run","==");



        ConstraintLayout mainLayout = findViewById(R.id.main_constraint);
        // Any exception from inset handling is swallowed, so the screen still loads.
        try {
            ViewInsetsHelper.apply(this,mainLayout);
        }catch (Exception e){}

        // Starts the Mobile Ads SDK, then sets a request configuration tagged for child-directed
        // treatment and under-age consent and capped at the G content rating.
        MobileAds.initialize(this, new MobileAdsInitListener(1));
        RequestConfiguration configuration =
                MobileAds.getRequestConfiguration()
                        .toBuilder()
                        .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                        .setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE)
                        .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                        .setTestDeviceIds(Arrays.asList("YOUR_TEST_DEVICE_ID"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);


        albumManager = AlbumManager.getInstance();
        // Later steps index album 0, so a missing manager or an empty album list ends the screen
        // before any view is wired.
        if (null == albumManager || albumManager.getAlbumItems().isEmpty()) {
            finish();
            return;
        }
        int[] clickId = {R.id.btn_back};
        for (int res : clickId) {
            findViewById(res).setOnClickListener(this);
        }
        albumNameView = findViewById(R.id.tv_album_items);
        albumNameView.setText(albumManager.getAlbumItems().get(0).name);
        selectorRoot = findViewById(R.id.m_selector_root);
        albumNameView.setOnClickListener(this);

        albumPanel = findViewById(R.id.root_view_album_items);
        albumPanel.setOnClickListener(this);

        clickId = new int[]{R.id.gallery_drawer};
        for (int res : clickId) {
            findViewById(res).setOnClickListener(this);
        }

        albumList = findViewById(R.id.rv_album_items);
        // This local hides the albumManager field, so the singleton is reached through
        // this.albumManager below.
        LinearLayoutManager albumManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        ArrayList<AlbumItem> albums = new ArrayList<>(this.albumManager.getAlbumItems());
        albumAdapter = new AlbumAdapter(this, albums, this);
        albumList.setLayoutManager(albumManager);
        albumList.setAdapter(albumAdapter);


        photoList = findViewById(R.id.rv_photos);
        // adjust the default item animator of the photo grid
        ((DefaultItemAnimator) photoList.getItemAnimator()).setSupportsChangeAnimations(false);
        photos.addAll(this.albumManager.getPhotos(0));
        photoAdapter = new PhotoAdapter(this, photos, (PhotoSelectListener) this);
        int photoNumberColumn = getResources().getInteger(R.integer.photos_columns_easy_photos);
        GridLayoutManager photoManager = new GridLayoutManager(this, photoNumberColumn);

        photoList.setLayoutManager(photoManager);
        photoList.setAdapter(photoAdapter);

        // Same view that got the click listener above; toggleAlbumPanel sets its activated state.
        drawerIcon = findViewById(R.id.gallery_drawer);

        Button btnGallery = findViewById(R.id.btn_gallery);
        // The listener shows the dialog whose rows open the system video picker or the folder
        // screen.
        btnGallery.setOnClickListener(new GalleryButtonClickListener(this));



        adContainer = findViewById(R.id.fl_adplaceholder);
        initAdView();

    }

    /**
     * Puts a new AdView in as the container's only child and registers a global layout listener on
     * the container; any exception is swallowed so onCreate still completes.
     */
    private void initAdView() {

        try {
            adView = new AdView(this);
            adContainer.removeAllViews();
            adContainer.addView(adView);
            adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new listeners.GlobalLayoutListener(5, this));
        } catch (Exception e) {
        }

    }


    @Override
    public final void onDestroy() {
        // The ad is destroyed before the activity's own teardown runs.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    //======================================region Lifecycle
    @Override
    public final void onPause() {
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

        Log.e("OnResume Call","");
    }
    //======================================endregion

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult","");
        // Only RESULT_OK is handled: code 15 hands the result back and closes, code 13 reloads the
        // grid, and code 2 opens an editor for the picked video.
        if (resultCode == RESULT_OK) {
            Log.e("RESULT_OK","");
            if (requestCode == 15) {
                setResult(RESULT_OK, data);
                finish();
            }else if (requestCode == 13){
                // Code 13 carries an album index under keyOfPreviewAlbumItemIndex. The grid is
                // refilled in place from that album and scrolled to the top; the shown album name
                // is left as it is.
                int albumIndex = (Integer) data.getExtras().get("keyOfPreviewAlbumItemIndex");
                Log.e("InSide", "" + albumIndex);
                photos.clear();
                photos.addAll(albumManager.getPhotos(albumIndex));
                photoAdapter.notifyDataSetChanged();
                photoList.scrollToPosition(0);
            } else if (requestCode == 2) {
                Log.e("requestCode", "" + data.getData());
                // Code 2 comes from PickVideoClickListener. UriPathResolver turns the Uri into a
                // file path, and a null Uri skips the launch.
                Uri pickedUri = data.getData();
                if (pickedUri != null) {
                    String selectedVideoPath = UriPathResolver.getPath(this, pickedUri);
                    Log.e("SelectedVideoPath",selectedVideoPath);
                    // Same routing as onPhotoSelected; for example, galleryMode 2 opens
                    // FaceCalroDorActivity, and 0 or 4 falls through to BlurCropVideoActivity.
                    if (galleryMode == 1) {
                        int rotation = EditorUtils.readVideoInfo(selectedVideoPath).rotation;
                        startActivity(new Intent(PuzzleSingleActivity.this, BlurCropVideoActivity.class)
                                .putExtra("videoPath", selectedVideoPath)
                                .putExtra("rotation", rotation));

                    } else if (galleryMode == 2) {
                        int rotation = EditorUtils.readVideoInfo(selectedVideoPath).rotation;
                        startActivity(new Intent(PuzzleSingleActivity.this, FaceCalroDorActivity.class)
                                .putExtra("videoPath", selectedVideoPath)
                                .putExtra("rotation", rotation));
                    } else if (galleryMode == 3) {
                        int rotation = EditorUtils.readVideoInfo(selectedVideoPath).rotation;
                        startActivity(new Intent(PuzzleSingleActivity.this, BlurColorVideoActivity.class)
                                .putExtra("videoPath", selectedVideoPath)
                                .putExtra("rotation", rotation));
                    } else {
                        int rotation = EditorUtils.readVideoInfo(selectedVideoPath).rotation;
                        startActivity(new Intent(PuzzleSingleActivity.this, BlurCropVideoActivity.class)
                                .putExtra("videoPath", selectedVideoPath)
                                .putExtra("rotation", rotation));
                    }
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {

        // With the panel visible, back only hides it; otherwise the default back handling runs.
        if (albumPanel != null && albumPanel.getVisibility() == View.VISIBLE) {
            toggleAlbumPanel(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.btn_back == id) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (R.id.tv_album_items == id || R.id.gallery_drawer == id) {
            // Shows the panel when it is GONE and hides it in any other state.
            toggleAlbumPanel(View.GONE == albumPanel.getVisibility());
        } else if (R.id.root_view_album_items == id) {
            toggleAlbumPanel(false);
        }
    }

    /**
     * Builds both animator sets once on first use, using the slide distance read from
     * selectorRoot.getTop() at that call. The timings match the multi-select screen: 200 ms slide
     * to hide and 300 ms to show.
     */
    public final void toggleAlbumPanel(boolean toShow) {
        if (null == showAnimator) {
            ObjectAnimator translationYhide = ObjectAnimator.ofFloat(albumList, "translationY", 0, selectorRoot.getTop());
            ObjectAnimator alphaHide = ObjectAnimator.ofFloat(albumPanel, "alpha", 1, 0);
            translationYhide.setDuration(200);
            hideAnimator = new AnimatorSet();
            hideAnimator.addListener(new androidx.appcompat.widget.AnimationEndListener(4, this));
            hideAnimator.setInterpolator(new AccelerateInterpolator());
            hideAnimator.play(translationYhide).with(alphaHide);

            ObjectAnimator translationYshow = ObjectAnimator.ofFloat(albumList, "translationY", selectorRoot.getTop(), 0);
            ObjectAnimator alphaShow = ObjectAnimator.ofFloat(albumPanel, "alpha", 0, 1);
            translationYshow.setDuration(300);
            showAnimator = new AnimatorSet();
            showAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            showAnimator.play(translationYshow).with(alphaShow);
        }

        if (toShow) {
            albumPanel.setVisibility(View.VISIBLE);
            showAnimator.start();
            // The drawer icon's activated state follows the requested panel state and is set as
            // the animation starts.
            drawerIcon.setActivated(true);
        } else {
            hideAnimator.start();
            drawerIcon.setActivated(false);
        }
    }

    @Override
    public final void removeSelectedPhoto(int position) {
        selectedPhotos.remove(position);
        // this screen has no preview list to refresh
        throw new NullPointerException();
    }

    @Override
    public final void onPhotoSelected(int position) {

        // The item's file path, not its Uri, goes to the editor as videoPath; the Uri is only
        // logged.
        String selectedVideoPath = photos.get(position).filePath;
        Uri uri = photos.get(position).uri;
        Log.e("clicked Photo","=="+ selectedVideoPath);
        Log.e("clicked Photo","=="+ uri);


        // Each branch reads the rotation the same way and passes the videoPath and rotation
        // extras; for example, galleryMode 3 opens BlurColorVideoActivity.
        if (galleryMode == 1) {
            int rotation = EditorUtils.readVideoInfo(selectedVideoPath).rotation;
            startActivity(new Intent(PuzzleSingleActivity.this, BlurCropVideoActivity.class)
                    .putExtra("videoPath", selectedVideoPath)
                    .putExtra("rotation",rotation));

        } else if (galleryMode == 2) {
            int rotation = EditorUtils.readVideoInfo(selectedVideoPath).rotation;
            startActivity(new Intent(PuzzleSingleActivity.this, FaceCalroDorActivity.class)
                    .putExtra("videoPath", selectedVideoPath)
                    .putExtra("rotation",rotation));
        } else if (galleryMode == 3) {
            int rotation = EditorUtils.readVideoInfo(selectedVideoPath).rotation;
            startActivity(new Intent(PuzzleSingleActivity.this, BlurColorVideoActivity.class)
                    .putExtra("videoPath", selectedVideoPath)
                    .putExtra("rotation",rotation));
        } else {
            int rotation = EditorUtils.readVideoInfo(selectedVideoPath).rotation;
            startActivity(new Intent(PuzzleSingleActivity.this, BlurCropVideoActivity.class)
                    .putExtra("videoPath", selectedVideoPath)
                    .putExtra("rotation",rotation));
        }

    }

    @Override
    public final void onItemSelected(int position) {
        Log.e("==Album Clicked","");

        Log.e("==Album Name ", "" + albumManager.getAlbumItems().get(position).photos);
        Log.e("==Album item Count", "=" + albumManager.getAlbumItems().get(position).photos.size());
        // Refills the grid in place from the chosen album, scrolls to the top, closes the panel
        // and shows that album's name.
        photos.clear();
        photos.addAll(albumManager.getPhotos(position));
        photoAdapter.notifyDataSetChanged();
        photoList.scrollToPosition(0);
        toggleAlbumPanel(false);
        albumNameView.setText(albumManager.getAlbumItems().get(position).name);
    }
}
