/*
 * Lets the user build a multi-photo selection from the albums held by the AlbumManager singleton.
 * onCreate fills three RecyclerViews: a vertical album list, a grid of the current album's photos
 * (album 0 at start) and a horizontal strip of chosen photos. This activity is the listener for
 * all three adapters. Picking an album swaps the grid contents, a grid tap appends the photo to
 * selectedPhotos, and a strip tap removes it; the last two also refresh the done button and count
 * message. The album panel shows and hides with lazily built animators, and back closes the panel
 * first when it is visible.
 */
package com.calrodor.blureditor.evsalix.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import androidx.core.content.ContextCompat;

import com.calrodor.blureditor.R;
import com.calrodor.blureditor.evsalix.models.album.entity.Photo;
import com.calrodor.blureditor.evsalix.ui.widget.PressedTextView;

import java.util.ArrayList;

import app.evsalix.AlbumSelectListener;
import app.evsalix.AlbumAdapter;
import app.evsalix.PhotoAdapter;
import app.evsalix.PhotoSelectListener;
import app.evsalix.SelectedPhotoListener;

import albumentity.AlbumItem;
import albums.AlbumManager;
import colors.ColorUtils;
import statusbar.StatusBarHelper;

public class PuzzleSelectorActivity extends AppCompatActivity implements View.OnClickListener, AlbumSelectListener, PhotoSelectListener, SelectedPhotoListener {
    /**
     * Supplies album names and per-album photo lists; onCreate finishes the screen when it is null
     * or has no albums.
     */
    public AlbumManager albumManager;
    public RelativeLayout albumPanel;
    public PressedTextView albumNameView;
    public RelativeLayout selectorRoot;
    public RecyclerView albumList;
    public RecyclerView photoList;
    public RecyclerView selectedList;
    public AlbumAdapter albumAdapter;
    public PhotoAdapter photoAdapter;  //Gallery Photo
    public PhotoAdapter selectedAdapter; //Preview Photo
    public TextView messageView;
    public PressedTextView doneButton;
    /**
     * Backs the grid; onItemSelected clears and refills this same list in place, because
     * photoAdapter holds this reference.
     */
    public final ArrayList<Photo> photos = new ArrayList<>();                 //Gallery Photo
    /**
     * Backs the strip through selectedAdapter; onPhotoSelected appends without checking, so one
     * photo can appear more than once.
     */
    public final ArrayList<Photo> selectedPhotos = new ArrayList<>();         //Preview Photo
    /**
     * Both are built on the first toggleAlbumPanel call and reused after that; a null showAnimator
     * means neither exists yet.
     */
    public AnimatorSet hideAnimator, showAnimator;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle_selector_easy_photos);
        Log.e("==run","==");



        // On API 23 and up, the status bar color is read from the window, falling back to
        // easy_photos_status_bar when it is 0; StatusBarHelper.setStatusDark runs only when that
        // color is light.
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            int statusColor = window.getStatusBarColor();
            if (statusColor == 0) {
                statusColor = ContextCompat.getColor(this, R.color.easy_photos_status_bar);
            }
            if (ColorUtils.isLightColor(statusColor)) {
                StatusBarHelper.getInstance().setStatusDark(this);
            }
        }


        albumManager = AlbumManager.getInstance();
        // Later steps index album 0, so a missing manager or an empty album list ends the screen
        // here, before any view is wired.
        if (null == albumManager || albumManager.getAlbumItems().isEmpty()) {
            finish();
            return;
        }
        // Each id in the array gets this activity as click listener, and onClick tells the views
        // apart by id.
        int[] clickId = {R.id.iv_back};
        for (int res : clickId) {
            findViewById(res).setOnClickListener(this);
        }
        albumNameView = findViewById(R.id.tv_album_items);
        albumNameView.setText(albumManager.getAlbumItems().get(0).name);
        selectorRoot = findViewById(R.id.m_selector_root);
        doneButton = findViewById(R.id.tv_done);
        messageView = findViewById(R.id.tv_message);
        doneButton.setOnClickListener(this);
        albumNameView.setOnClickListener(this);

        albumPanel = findViewById(R.id.root_view_album_items);
        albumPanel.setOnClickListener(this);

        clickId = new int[]{R.id.iv_album_items};
        for (int res : clickId) {
            findViewById(res).setOnClickListener(this);
        }

        albumList = findViewById(R.id.rv_album_items);
        // This local LinearLayoutManager hides the albumManager field, so the next lines reach the
        // singleton through this.albumManager.
        LinearLayoutManager albumManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // The adapter gets a new ArrayList built from the manager's albums, not the manager's own
        // list object.
        ArrayList<AlbumItem> albums = new ArrayList<>(this.albumManager.getAlbumItems());
        albumAdapter = new AlbumAdapter(this, albums, this);
        albumList.setLayoutManager(albumManager);
        albumList.setAdapter(albumAdapter);


        photoList = findViewById(R.id.rv_photos);
        // adjust the default item animator of the photo grid
        ((DefaultItemAnimator) photoList.getItemAnimator()).setSupportsChangeAnimations(false);
        // The grid starts on album 0, which matches the name put on albumNameView above.
        photos.addAll(this.albumManager.getPhotos(0));
        // The cast picks the PhotoAdapter constructor that takes a PhotoSelectListener, because
        // this activity implements several listener types.
        photoAdapter = new PhotoAdapter(this, photos, (PhotoSelectListener) this);
        int photoNumberColumn = getResources().getInteger(R.integer.photos_columns_easy_photos);
        GridLayoutManager photoManager = new GridLayoutManager(this, photoNumberColumn);

        photoList.setLayoutManager(photoManager);
        photoList.setAdapter(photoAdapter);


        // Preview Photos
        selectedList = findViewById(R.id.rv_preview_selected_photos);
        LinearLayoutManager selectedManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        // Same adapter class, cast to SelectedPhotoListener this time, so the strip reports
        // through that interface.
        selectedAdapter = new PhotoAdapter(this, selectedPhotos, (SelectedPhotoListener) this);
        selectedList.setLayoutManager(selectedManager);
        selectedList.setAdapter(selectedAdapter);
        // The selection is still empty here, so this shows " 0 Selected".
        messageView.setText(" " + selectedPhotos.size() + " Selected");

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    //======================================region Lifecycle
    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

    }

    //======================================endregion

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 15 is handed to this screen's caller with its
        // data before closing; any other result is ignored.
        if (resultCode == RESULT_OK && requestCode == 15) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public final void onBackPressed() {

        // With the album panel visible, back only starts the hide animation; otherwise the default
        // back handling runs.
        if (albumPanel != null && albumPanel.getVisibility() == View.VISIBLE) {
            toggleAlbumPanel(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.iv_back == id) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (R.id.tv_album_items == id || R.id.iv_album_items == id) {
            // Shows the panel when it is GONE and hides it in any other state.
            toggleAlbumPanel(View.GONE == albumPanel.getVisibility());
        } else if (R.id.root_view_album_items == id) {
            toggleAlbumPanel(false);
        } else if (R.id.tv_done == id) {
            // Done only writes the current selection to the log; nothing is returned to the caller
            // from here.
            ArrayList<Photo> photos = selectedPhotos;
            Log.e("==PHOTOS==", "=" + photos);
            Log.e("==PHOTOS==", "=" + photos.size());
            Log.e("==PHOTOS==", "=" + photos.get(0).uri);
        }

    }

    /**
     * Both animator sets are built on first use. selectorRoot.getTop() is read at that moment, so
     * the slide distance stays fixed for all later calls.
     */
    public final void toggleAlbumPanel(boolean toShow) {
        if (null == showAnimator) {
            // Example: with selectorRoot's top at 120 px, hiding moves the list from 0 to 120 over
            // 200 ms while the panel fades from 1 to 0, and showing moves it from 120 back to 0
            // over 300 ms.
            ObjectAnimator translationYhide = ObjectAnimator.ofFloat(albumList, "translationY", 0, selectorRoot.getTop());
            ObjectAnimator alphaHide = ObjectAnimator.ofFloat(albumPanel, "alpha", 1, 0);
            translationYhide.setDuration(200);
            hideAnimator = new AnimatorSet();
            // Only the hide set gets an end listener.
            hideAnimator.addListener(new androidx.appcompat.widget.AnimationEndListener(3, this));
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
            // The panel is made visible before the show animation starts, so the fade-in can be
            // seen; the hide branch leaves visibility as it is.
            albumPanel.setVisibility(View.VISIBLE);
            showAnimator.start();
        } else {
            hideAnimator.start();
        }
    }

    @Override
    public final void removeSelectedPhoto(int position) {
        // Removal is by position in the strip, so position must index selectedPhotos as it stands.
        selectedPhotos.remove(position);
        selectedAdapter.notifyDataSetChanged();
        doneButton.setText(getString(R.string.selector_action_done_easy_photos, selectedPhotos.size()));
        messageView.setText(" " + selectedPhotos.size() + " Selected");
        // The done button hides again once fewer than two remain, for example when going from 2
        // photos down to 1.
        if (selectedPhotos.size() < 2) {
            doneButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onPhotoSelected(int position) {
        // The count is checked before adding, so at most 100 are chosen, the limit the toast names.
        if (selectedPhotos.size() >= 100) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.selector_reach_max_image_hint_easy_photos, 100),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Position indexes the grid's current photos list, which is whichever album was last
        // loaded.
        selectedPhotos.add(photos.get(position));
        selectedAdapter.notifyDataSetChanged();
        // Scrolls the strip to the newly added last entry.
        selectedList.smoothScrollToPosition(selectedPhotos.size() - 1);
        doneButton.setText(getString(R.string.selector_action_done_easy_photos, selectedPhotos.size()));
        messageView.setText(" " + selectedPhotos.size() + " Selected");
        // Done appears only from the second photo on: at size 1 it stays hidden, at size 2 it
        // shows.
        if (selectedPhotos.size() > 1) {
            doneButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onItemSelected(int position) {
        // Refills the grid in place from the chosen album, scrolls back to the top, closes the
        // panel and shows that album's name.
        photos.clear();
        photos.addAll(albumManager.getPhotos(position));
        photoAdapter.notifyDataSetChanged();
        photoList.scrollToPosition(0);
        toggleAlbumPanel(false);
        albumNameView.setText(albumManager.getAlbumItems().get(position).name);
    }
}
