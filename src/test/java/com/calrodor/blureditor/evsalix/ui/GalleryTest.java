/*
 * Robolectric tests for the single-pick gallery activity, the folder list and a folder's video
 * list, run against a fake media store. setUp resets static state and adds two 2048-byte videos,
 * older.mp4 under "Camera" with 1000 and newer.mp4 under "Movies" with 2000. newer.mp4 also gets
 * rotation metadata of 90. Each test sets PuzzleSingleActivity.galleryMode, and the assertions
 * show how modes map to editor activities: 0, 1 and 4 go to the crop editor, 2 to the face editor,
 * and 3 to the color editor. The folder screens load in the background, so tests poll with
 * waitFor. Panel animations need the system clock advanced before their end state is checked.
 */
package com.calrodor.blureditor.evsalix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.calrodor.blureditor.R;
import com.calrodor.blureditor.gallery.FolderList;
import com.calrodor.blureditor.gallery.Videowise;

import org.junit.Before;

import testutil.StaticState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import albums.AlbumManager;
import helpers.ImageEngine;
import settings.PickerSettings;
import testutil.MediaStoreProvider;

/** The album gallery, its dialog, the folder list and a folder's videos. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Fake media store installed fresh per test; setUp adds rows and some tests add or delete
     * more.
     */
    private MediaStoreProvider store;
    private File older;
    private File newer;
    /**
     * Content URI of newer.mp4, fed back as the system picker's result in the gallery-button test.
     */
    private Uri newerUri;

    @Before
    public void setUp() throws Exception {
        StaticState.reset();
        store = MediaStoreProvider.install();
        // The gallery needs an image engine in the shared picker settings; the home screen
        // normally sets it before opening the gallery.
        PickerSettings.imageEngine = ImageEngine.getInstance();
        // Default mode for tests that do not set their own.
        PuzzleSingleActivity.galleryMode = 1;
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        older = video(new File(dir, "Camera"), "older.mp4");
        newer = video(new File(dir, "Movies"), "newer.mp4");
        store.addVideo(older, "Camera", 1000L);
        newerUri = store.addVideo(newer, "Movies", 2000L);
        // Only newer.mp4 gets rotation 90, so every editor intent built from it must carry
        // rotation 90.
        ShadowMediaMetadataRetriever.addMetadata(newer.getAbsolutePath(),
                MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90");
    }

    private static File video(File dir, String name) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // 2048 zero bytes give the file a non-zero length.
            out.write(new byte[2048]);
        }
        return f;
    }

    private PuzzleSingleActivity openGallery() {
        // Albums are queried before the activity is built, because the activity reads them when it
        // starts; with none it finishes at once, as closesAtOnceWithoutVideos shows.
        AlbumManager.getInstance().query(RuntimeEnvironment.getApplication());
        // visible() attaches the window so the RecyclerViews lay out child views, which
        // findViewHolderForAdapterPosition and getChildCount need.
        PuzzleSingleActivity activity = Robolectric.buildActivity(PuzzleSingleActivity.class).setup().visible().get();
        idle();
        return activity;
    }

    /** Runs the main looper a few frames on, so views are laid out. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper until the condition holds (background loaders post back to it). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms real sleep plus 50 ms of looper time; the final assertion
        // fails the test if the condition never became true.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void endAnimations() {
        // Moving the system clock 400 ms lets panel open and close animations finish before
        // visibility is checked.
        ShadowSystemClock.advanceBy(Duration.ofMillis(400));
        idle();
    }

    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensOnAllVideosAlbumWithGridOfItsVideos() {
        PuzzleSingleActivity activity = openGallery();
        assertFalse(activity.isFinishing());
        assertEquals("All videos", activity.albumNameView.getText().toString());
        // All videos, then one album per folder.
        assertEquals(3, activity.albumAdapter.getItemCount());
        assertEquals(2, activity.photoAdapter.getItemCount());
        // newer.mp4 (2000) sorts ahead of older.mp4 (1000), so index 0 is the newer file.
        assertEquals(newer.getAbsolutePath(), activity.photos.get(0).filePath);
        assertEquals(activity.getResources().getInteger(R.integer.photos_columns_easy_photos),
                ((GridLayoutManager) activity.photoList.getLayoutManager()).getSpanCount());
        // Both grid cells are laid out, not only counted by the adapter.
        assertEquals(2, activity.photoList.getChildCount());
    }

    @Test
    public void closesAtOnceWithoutVideos() {
        // Deleting every video row before the query leaves the album manager empty.
        store.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null);
        AlbumManager.getInstance().query(RuntimeEnvironment.getApplication());
        PuzzleSingleActivity activity = Robolectric.buildActivity(PuzzleSingleActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void albumPanelTogglesPicksAnAlbumAndBackClosesItFirst() {
        PuzzleSingleActivity activity = openGallery();
        // Tapping the album name opens the panel and activates the drawer icon; gallery_drawer
        // closes it again.
        activity.albumNameView.performClick();
        assertEquals(View.VISIBLE, activity.albumPanel.getVisibility());
        assertTrue(activity.drawerIcon.isActivated());
        endAnimations();
        activity.findViewById(R.id.gallery_drawer).performClick();
        endAnimations();
        assertEquals(View.GONE, activity.albumPanel.getVisibility());

        activity.drawerIcon.performClick();
        endAnimations();
        // Album 2 is the "Camera" folder (folders follow the newest-first order: Movies, Camera).
        RecyclerView.ViewHolder row = activity.albumList.findViewHolderForAdapterPosition(2);
        row.itemView.performClick();
        endAnimations();
        // Picking row 2 moves the selection to it, retitles the screen and narrows photos to that
        // folder's single video.
        assertEquals(2, activity.albumAdapter.selectedPosition);
        assertEquals("Camera", activity.albumNameView.getText().toString());
        assertEquals(1, activity.photos.size());
        assertEquals(older.getAbsolutePath(), activity.photos.get(0).filePath);
        assertEquals(View.GONE, activity.albumPanel.getVisibility());
        assertEquals(View.VISIBLE, ((RecyclerView.ViewHolder) activity.albumList.findViewHolderForAdapterPosition(2))
                .itemView.findViewById(R.id.iv_selected).getVisibility());
        assertEquals(View.INVISIBLE, activity.albumList.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.iv_selected).getVisibility());

        activity.drawerIcon.performClick();
        endAnimations();
        // The first back press only closes the open panel; the second finishes the activity.
        activity.onBackPressed();
        endAnimations();
        assertEquals(View.GONE, activity.albumPanel.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingAVideoOpensTheEditorOfTheMode() {
        PuzzleSingleActivity activity = openGallery();
        // Indexed by gallery mode 0 to 4.
        String[] editors = {"videocrop.BlurCropVideoActivity", "videocrop.BlurCropVideoActivity",
                "videoblur.FaceCalroDorActivity", "videoblur.BlurColorVideoActivity", "videocrop.BlurCropVideoActivity"};
        for (int mode = 0; mode <= 4; mode++) {
            PuzzleSingleActivity.galleryMode = mode;
            // Always position 0, newer.mp4, so the path and rotation 90 extras stay the same for
            // every mode.
            activity.photoList.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent started = nextStarted(activity);
            assertEquals("com.calrodor.blureditor." + editors[mode], started.getComponent().getClassName());
            assertEquals(newer.getAbsolutePath(), started.getStringExtra("videoPath"));
            assertEquals(90, started.getIntExtra("rotation", -1));
        }
    }

    @Test
    public void galleryButtonDialogPicksFromSystemPickerOrFolders() {
        PuzzleSingleActivity activity = openGallery();
        // The tap filter keeps its last tap across tests; start well after it.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        View button = activity.findViewById(R.id.btn_gallery);
        button.performClick();
        button.performClick(); // a double tap opens one dialog
        idle();
        // Counts only dialog holder fragments, so other fragments on the activity do not affect
        // the check.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof dialogs.NiceDialogHolder).count());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Choosing the phone gallery dismisses the dialog and starts an ACTION_PICK for result
        // with request code 2.
        dialog.findViewById(R.id.phone_gallery).performClick();
        idle();
        assertFalse(dialog.isShowing());
        org.robolectric.shadows.ShadowActivity.IntentForResult pick =
                shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        PuzzleSingleActivity.galleryMode = 3;
        // The picker result carries newer.mp4's content URI; in mode 3 the activity turns it into
        // a file path and opens the color editor.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(newerUri));
        Intent editor = nextStarted(activity);
        assertEquals("com.calrodor.blureditor.videoblur.BlurColorVideoActivity", editor.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), editor.getStringExtra("videoPath"));

        // A second of clock between taps keeps the tap filter from treating the next tap as part
        // of a double tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        button.performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.foldervideo).performClick();
        // foldervideo opens the folder list; the third opening checks that Cancel dismisses the
        // dialog.
        assertEquals(FolderList.class.getName(), nextStarted(activity).getComponent().getClassName());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        button.performClick();
        idle();
        Dialog third = ShadowDialog.getLatestDialog();
        third.findViewById(R.id.cancel).performClick();
        idle();
        assertFalse(third.isShowing());
    }

    @Test
    public void folderListCountsVideosPerFolderAndOpensOne() throws Exception {
        FolderList activity = Robolectric.buildActivity(FolderList.class).setup().visible().get();
        // The folder list fills its adapter from a background load, so the test waits for both
        // folders.
        waitFor(() -> activity.folderAdapter.getCount() == 2);
        assertEquals(1, activity.folderCounts.get("Camera"));
        assertEquals(1, activity.folderCounts.get("Movies"));
        ListView list = activity.folderListView;
        // Row 0 is Camera here, while the album panel lists Movies first.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Camera", ((TextView) row.findViewById(R.id.tv_folder_name)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_folder_count)).getText().toString());
        // Position 1 is Movies, which is passed to the folder's video list as the "album" extra.
        list.performItemClick(row, 1, 1);
        Intent started = nextStarted(activity);
        assertEquals(Videowise.class.getName(), started.getComponent().getClassName());
        assertEquals("Movies", started.getStringExtra("album"));
        activity.findViewById(R.id.gallery_closeBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void folderVideosListNewestFirstAndOpenTheEditor() throws Exception {
        // A third file in Movies with the largest value, 3000, so it must be listed before
        // newer.mp4.
        File third = video(newer.getParentFile(), "newest.mp4");
        store.addVideo(third, "Movies", 3000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Videowise.class).putExtra("album", "Movies");
        ActivityController<Videowise> controller = Robolectric.buildActivity(Videowise.class, intent);
        Videowise activity = controller.setup().visible().get();
        // Only Movies videos are listed: newest.mp4 and newer.mp4.
        waitFor(() -> activity.videoAdapter.getCount() == 2);
        ListView list = activity.videoListView;
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("newest.mp4", ((TextView) first.findViewById(R.id.tv_video_name)).getText().toString());
        PuzzleSingleActivity.galleryMode = 2;
        // Position 1 is newer.mp4; with mode 2 it must open the face editor with newer.mp4's path
        // and rotation.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent editor = nextStarted(activity);
        assertEquals("com.calrodor.blureditor.videoblur.FaceCalroDorActivity", editor.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), editor.getStringExtra("videoPath"));
        assertEquals(90, editor.getIntExtra("rotation", -1));
        activity.findViewById(R.id.gallery_closeBtn).performClick();
        assertTrue(activity.isFinishing());
    }
}
