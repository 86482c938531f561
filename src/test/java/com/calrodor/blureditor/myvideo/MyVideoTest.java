package com.calrodor.blureditor.myvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.calrodor.blureditor.R;
import com.calrodor.blureditor.evsalix.ui.PuzzleSingleActivity;
import com.calrodor.blureditor.playvideo.PlayVideoActivity;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;

import testutil.StaticState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import testutil.MediaStoreProvider;
import testutil.TestVideo;

@RunWith(RobolectricTestRunner.class)
public class MyVideoTest {
    /**
     * AsyncTask work lands here instead of running, so a test can see the activity before loading
     * finishes and then run it on demand.
     */
    private final List<Runnable> backgroundWork = new ArrayList<>();
    private MediaStoreProvider store;
    private File saved;
    private File small;

    @Before
    public void setUp() throws Exception {
        StaticState.reset();
        store = MediaStoreProvider.install();
        // Every AsyncTask the activity starts is only queued; nothing runs until a test runs this
        // list.
        ShadowPausedAsyncTask.overrideExecutor(backgroundWork::add);
    }

    @After
    public void tearDown() {
        // The executor override is global, so it is undone after each test.
        ShadowPausedAsyncTask.reset();
    }

    /** Two saved videos and an empty file in DCIM/calrodor, and one video elsewhere. */
    private void saveVideos() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File folder = new File(dcim, "calrodor");
        saved = TestVideo.make(folder, "1000-crop.mp4", 3);
        store.addVideo(saved, "calrodor", 1000L);
        small = new File(folder, "2000-blur.mp4");
        try (FileOutputStream out = new FileOutputStream(small)) {
            // 1536 bytes is shown as 1536 / 1024 = "1.50KB".
            out.write(new byte[1536]);
        }
        ShadowMediaMetadataRetriever.addMetadata(small.getAbsolutePath(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "3725000");
        store.addVideo(small, "calrodor", 2000L);
        File empty = new File(folder, "3000-crop.mp4");
        // A zero-length file with no duration metadata is registered but must not be listed.
        empty.createNewFile();
        store.addVideo(empty, "calrodor", 3000L);
        // This one lies outside DCIM/calrodor and must not be listed.
        store.addVideo(TestVideo.make(new File(dcim, "Camera"), "camera.mp4", 1), "Camera", 4000L);
    }

    private MyVideo openLoaded() {
        MyVideo activity = Robolectric.buildActivity(MyVideo.class).setup().get();
        // Runs the queued load, then idles the main looper so its results reach the list.
        for (Runnable work : backgroundWork) {
            work.run();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void tap(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The row's left and top are relative to the list, so this is the row centre in the list's
        // coordinates.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows 50 ms after the down, so it counts as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void listsTheSavedVideosNewestFirstWhileAProgressDialogShows() throws Exception {
        saveVideos();
        MyVideo activity = Robolectric.buildActivity(MyVideo.class).setup().get();
        // The load is still queued, so the progress dialog is up.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        backgroundWork.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());

        // Of the four registered files only the two saved videos with a duration appear. The one
        // added at 2000 comes before the one added at 1000.
        assertEquals(2, activity.videoAdapter.getItemCount());
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        assertEquals(View.GONE, activity.createStoryLayout.getVisibility());
        assertEquals("2000-blur.mp4", rowText(activity.recyclerView, 0, R.id.tv_videoName));
        assertEquals(" 01:02:05   |   1.50KB", rowText(activity.recyclerView, 0, R.id.tv_item_file_list_desc));
        assertEquals("1000-crop.mp4", rowText(activity.recyclerView, 1, R.id.tv_videoName));
        assertTrue(rowText(activity.recyclerView, 1, R.id.tv_item_file_list_desc).startsWith(" 00:00:03   |   "));
    }

    @Test
    public void aVideoWithoutDurationIsSkippedAndOneWithoutExtensionListed() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "calrodor");
        folder.mkdirs();
        // A name without an extension is still listed.
        File noExtension = new File(folder, "1000-blur");
        // No duration metadata is added for this file, so it is skipped.
        File unreadable = new File(folder, "2000-blur.mp4");
        for (File file : new File[]{noExtension, unreadable}) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[10]);
            }
            store.addVideo(file, "calrodor", 1000L);
        }
        ShadowMediaMetadataRetriever.addMetadata(noExtension.getAbsolutePath(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        MyVideo activity = openLoaded();
        assertEquals(1, activity.videoAdapter.getItemCount());
        assertEquals("1000-blur", rowText(activity.recyclerView, 0, R.id.tv_videoName));
    }

    @Test
    public void withNoSavedVideoTheCreatePanelShows() {
        MyVideo activity = openLoaded();
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, activity.createStoryLayout.getVisibility());
    }

    @Test
    public void tappingARowOpensThePlayerOnceAndAMissingFileShowsAToast() throws Exception {
        saveVideos();
        MyVideo activity = openLoaded();
        // Move the clock well past any earlier tap so the first tap here is accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        tap(activity.recyclerView, 1);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(saved.getAbsolutePath(), play.getStringExtra("video_path"));
        // An immediate second tap is ignored, so no second player opens.
        tap(activity.recyclerView, 1);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The row stays in the list after its file is gone; only the tap notices.
        small.delete();
        // Wait past the repeat-tap interval so the next tap is handled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(activity.recyclerView, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("file does not exist !..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectAsksForMediaAccessThenOpensTheGalleryInItsMode() {
        MyVideo activity = openLoaded();
        View select = activity.findViewById(R.id.btn_slide);
        // Fast-tap guards keep their last tap in static state: start well after any earlier test's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        // Without the media permission the click only requests it. No gallery opens.
        select.performClick();
        assertEquals(Manifest.permission.READ_MEDIA_VIDEO,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(activity).getNextStartedActivity().getAction());

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        // Wait past the repeat-tap interval so the click after the grant is handled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        select.performClick();
        // The second click comes at once and is ignored: exactly one gallery intent is expected.
        select.performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(PuzzleSingleActivity.class.getName(), gallery.getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The gallery is opened in mode 2.
        assertEquals(2, (int) PuzzleSingleActivity.galleryMode);
    }

    @Test
    public void closeFinishesAndTheBannerIsTheAdStandIn() {
        MyVideo activity = openLoaded();
        assertNotNull(activity.adView);
        assertTrue(activity.adView instanceof AdView);
        // The banner is attached inside the ad container.
        assertEquals(activity.adContainerView, activity.adView.getParent());
        activity.findViewById(R.id.gallery_closeBtn).performClick();
        assertTrue(activity.isFinishing());
    }
}
