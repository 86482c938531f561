/*
 * Robolectric tests for the multi-pick selector activity and the preview activity. setUp resets
 * static state, adds a.mp4 under "Camera" (1000) and b.mp4 under "Movies" (2000) to a fake media
 * store, and queries the album manager so both activities find albums when built. The selector
 * test covers the selected-count label and duplicate picks. It also covers the two-pick threshold
 * for the Done button, removal from the selected strip, the 100-video cap with its toast, and back
 * closing the album panel. The preview tests open album 1 through an intent extra. They check page
 * counting, bar toggling, the index handed back on close, and a delete that asks first.
 */
package com.calrodor.blureditor.evsalix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.calrodor.blureditor.R;

import org.junit.Before;

import testutil.StaticState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import albums.AlbumManager;
import app.evsalix.ImageStateListener;
import helpers.ImageEngine;
import settings.PickerSettings;
import testutil.MediaStoreProvider;

/** The multi-pick gallery and the preview. */
@RunWith(RobolectricTestRunner.class)
public class SelectorAndPreviewTest {
    private MediaStoreProvider store;

    @Before
    public void setUp() throws Exception {
        // Shared statics are reset so picks or modes from another test do not leak in.
        StaticState.reset();
        store = MediaStoreProvider.install();
        PickerSettings.imageEngine = ImageEngine.getInstance();
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        store.addVideo(video(new File(dir, "Camera"), "a.mp4"), "Camera", 1000L);
        store.addVideo(video(new File(dir, "Movies"), "b.mp4"), "Movies", 2000L);
        // Albums must be loaded before either activity is built, since both read them on start.
        AlbumManager.getInstance().query(RuntimeEnvironment.getApplication());
    }

    private static File video(File dir, String name) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // 2048 zero bytes give each file a non-zero length.
            out.write(new byte[2048]);
        }
        return f;
    }

    /** Runs the main looper a few frames on, so views are laid out. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void selectorPicksIntoTheStripAndRemovesFromIt() {
        PuzzleSelectorActivity activity = Robolectric.buildActivity(PuzzleSelectorActivity.class).setup().visible().get();
        idle();
        assertEquals("All videos", activity.albumNameView.getText().toString());
        // The count label has a leading space: " N Selected".
        assertEquals(" 0 Selected", activity.messageView.getText().toString());
        activity.photoList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // One pick is not enough to show Done.
        assertEquals(View.INVISIBLE, activity.doneButton.getVisibility());
        activity.photoList.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // The same video twice: duplicates are allowed; the Done button shows from two picks.
        assertEquals(2, activity.selectedPhotos.size());
        assertEquals(" 2 Selected", activity.messageView.getText().toString());
        assertEquals(View.VISIBLE, activity.doneButton.getVisibility());
        assertEquals("Done (2)", activity.doneButton.getText().toString());
        activity.doneButton.performClick();

        // Tapping an item in the selected strip removes it; back at one pick, Done hides again.
        activity.selectedList.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, activity.selectedPhotos.size());
        assertEquals(View.INVISIBLE, activity.doneButton.getVisibility());

        // Starting from one pick, only 99 of these 102 calls are accepted; the rest are refused at
        // 100 and raise the limit toast.
        for (int i = 0; i < 101; i++) {
            activity.onPhotoSelected(1);
        }
        activity.onPhotoSelected(1);
        assertEquals(100, activity.selectedPhotos.size());
        assertEquals("You can pick at most 100 videos", ShadowToast.getTextOfLatestToast());

        activity.albumNameView.performClick();
        assertEquals(View.VISIBLE, activity.albumPanel.getVisibility());
        activity.onBackPressed();
        // Back closes the album panel instead of finishing; 400 ms of clock lets its closing
        // animation end.
        ShadowSystemClock.advanceBy(Duration.ofMillis(400));
        idle();
        assertEquals(View.GONE, activity.albumPanel.getVisibility());
        assertFalse(activity.isFinishing());
    }

    private PreviewActivity openPreview() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("keyOfPreviewAlbumItemIndex", 1);
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class, intent).setup().visible().get();
        idle();
        return activity;
    }

    @Test
    public void previewPagesTheAlbumTogglesBarsAndGivesTheIndexBack() {
        PreviewActivity activity = openPreview();
        // Album 1 is the Movies folder: one video.
        assertEquals(1, activity.adapter.getItemCount());
        // Shown as current page over total, here "1/1".
        assertEquals("1/1", activity.numberView.getText().toString());
        View page = activity.pager.findViewHolderForAdapterPosition(0).itemView;
        // A tap on the photo view toggles the bars; a second tap shows them again.
        page.findViewById(R.id.iv_photo_view).performClick();
        assertFalse(activity.barsVisible);
        assertEquals(View.GONE, activity.topBar.getVisibility());
        page.findViewById(R.id.iv_photo_view).performClick();
        assertTrue(activity.barsVisible);
        // A scale change reported through the adapter's listener, here to 2×, also hides the bars.
        new ImageStateListener(activity.adapter).onScaleChanged(2f, 0);
        assertFalse(activity.barsVisible);

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
        // Back returns RESULT_OK with the album index it was opened with.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("keyOfPreviewAlbumItemIndex", -1));
    }

    @Test
    public void deleteAsksThenDeletesTheVideoAndCloses() throws Exception {
        PreviewActivity activity = openPreview();
        // The clock is moved well past any earlier tap so the delete tap is not filtered.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        activity.pager.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only dismisses the dialog; both store rows remain.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(2, store.count());

        // Another second passes so the second delete tap is accepted.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.pager.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion finishes off the main thread and then closes the activity, so this polls for up
        // to 500 rounds of 10 ms.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals(1, store.count());
        // The deleted page's position, 0, is recorded on the activity.
        assertEquals(0, activity.deletePosition);
    }
}
