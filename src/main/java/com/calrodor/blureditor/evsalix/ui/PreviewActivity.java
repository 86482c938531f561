/*
 * Shows one album's videos as horizontal full-screen pages that snap one at a time, under a
 * counter of the current page and the total that follows scrolling. onCreate takes the album index
 * from the intent, closes at once when the album manager has no album at that index, and otherwise
 * hands that album's list to the adapter together with this activity. For deletion, deletePosition
 * names the page, and the result launcher removes that entry and closes the screen once the system
 * confirms.
 */
package com.calrodor.blureditor.evsalix.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.calrodor.blureditor.R;
import com.calrodor.blureditor.evsalix.models.album.entity.Photo;
import com.calrodor.blureditor.evsalix.ui.widget.PreviewRecyclerView;

import java.util.ArrayList;

import albums.AlbumManager;
import app.evsalix.PreviewPhotosAdapter;

/**
 * Pages through the videos of one gallery album (extra keyOfPreviewAlbumItemIndex, starting at
 * keyOfPreviewPhotoIndex). It gives the album index back to the gallery when it closes; a page's
 * delete button removes its video.
 */
public class PreviewActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The album key also names the extra in the result that goes back to the gallery.
     */
    public static final String KEY_ALBUM_INDEX = "keyOfPreviewAlbumItemIndex";
    public static final String KEY_PHOTO_INDEX = "keyOfPreviewPhotoIndex";

    public ArrayList<Photo> photos;
    public PreviewRecyclerView pager;
    public LinearLayoutManager pagerManager;
    public PreviewPhotosAdapter adapter;
    public View topBar;
    public TextView numberView;
    /**
     * Tracks the top bar's state so onPreviewClick knows which way to toggle.
     */
    public boolean barsVisible = true;
    /** Page whose video is being deleted. */
    public int deletePosition;
    /**
     * May still be null when the launcher fires, hence the null check before dismissing.
     */
    public Dialog loadingDialog;

    /** The system's delete confirmation (API 30+); when it deletes, the page goes and the screen closes. */
    public final ActivityResultLauncher<IntentSenderRequest> deleteRequestLauncher =
            registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // On any other result, such as a cancel, the dialog is gone but the page and the
                // screen stay.
                if (result.getResultCode() == RESULT_OK) {
                    // Removes by index, so deletePosition must be set to the page before the
                    // launcher starts; a stale value removes the wrong entry or throws
                    // IndexOutOfBoundsException.
                    photos.remove(deletePosition);
                    finish();
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_easy_photos);
        // Falls back to album 0 when the extra is absent.
        int albumIndex = getIntent().getIntExtra(KEY_ALBUM_INDEX, 0);
        AlbumManager albumManager = AlbumManager.getInstance();
        // With three albums, index 3 fails this check; the return keeps the rest of onCreate from
        // running with photos still null.
        if (albumManager.getAlbumItems().size() <= albumIndex) {
            finish();
            return;
        }
        photos = albumManager.getPhotos(albumIndex);
        // The gallery reloads this album when the preview closes (its request 13).
        setResult(RESULT_OK, new Intent().putExtra(KEY_ALBUM_INDEX, albumIndex));

        topBar = findViewById(R.id.m_top_bar_layout);
        numberView = findViewById(R.id.tv_number);
        findViewById(R.id.iv_back).setOnClickListener(this);

        pager = findViewById(R.id.rv_photos);
        pagerManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        adapter = new PreviewPhotosAdapter(this, photos, this);
        pager.setLayoutManager(pagerManager);
        pager.setAdapter(adapter);
        // A fling then stops on a whole page rather than between two.
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // RecyclerView returns NO_POSITION (-1) here when nothing is laid out, which would
                // show 0.
                showNumber(pagerManager.findFirstVisibleItemPosition());
            }
        });
        int start = getIntent().getIntExtra(KEY_PHOTO_INDEX, 0);
        pager.scrollToPosition(start);
        // Set directly so the counter is right before the first layout and scroll callback.
        showNumber(start);
    }

    private void showNumber(int position) {
        // Positions are 0-based and the counter is 1-based: position 0 of 5 videos passes 1 and 5
        // to the format.
        numberView.setText(getString(R.string.preview_number, position + 1, photos.size()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /** A tap on a page shows or hides the bars. */
    public void onPreviewClick() {
        if (barsVisible) {
            hideBars();
        } else {
            topBar.setVisibility(View.VISIBLE);
            barsVisible = true;
        }
    }

    public void hideBars() {
        // GONE also frees the bar's layout space, unlike INVISIBLE.
        topBar.setVisibility(View.GONE);
        barsVisible = false;
    }
}
