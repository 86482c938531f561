/*
 * Robolectric tests of the screen that plays a saved clip: opening, the details dialog and its
 * size text, sharing, deleting with a confirm step and a system delete request, a missing file,
 * the exit-or-rate dialog and lifecycle calls reaching the player. Before each test a clip is
 * written and registered in a test MediaStore provider. open passes its path in the "video_path"
 * extra and drains the main looper. Dialog fragments are read back as the newest fragment in the
 * support fragment manager.
 */
package com.calrodor.blureditor.playvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.calrodor.blureditor.BlurHome;
import com.calrodor.blureditor.R;
import com.dueeeke.videoplayer.player.VideoView;

import org.junit.Before;

import testutil.StaticState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;

import testutil.MediaStoreProvider;
import testutil.TestVideo;

@RunWith(RobolectricTestRunner.class)
public class PlayVideoActivityTest {
    private File video;
    private MediaStoreProvider store;

    /**
     * StaticState.reset runs before anything else. The 3 passed to TestVideo.make matches the
     * "00:03" lengths the tests expect.
     */
    @Before
    public void makeVideo() throws Exception {
        StaticState.reset();
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/calrodor");
        video = TestVideo.make(dir, "clip-crop.mp4", 3);
        store = MediaStoreProvider.install();
        store.addVideo(video, "calrodor", 1000L);
    }

    /**
     * The looper is drained so work the screen posts during start-up has run. The controller is
     * returned so a test can drive later lifecycle steps.
     */
    private ActivityController<PlayVideoActivity> open(File file) {
        Intent intent = new Intent().putExtra("video_path", file.getAbsolutePath());
        ActivityController<PlayVideoActivity> controller =
                Robolectric.buildActivity(PlayVideoActivity.class, intent).setup();
        idle();
        return controller;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drains the looper first, since a shown DialogFragment is added by a queued transaction. The
     * last fragment is taken as the newest dialog, and its content view is returned for lookups by
     * id.
     */
    private static View shownDialog(PlayVideoActivity activity) {
        idle();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        assertFalse("no dialog shown", fragments.isEmpty());
        return ((DialogFragment) fragments.get(fragments.size() - 1)).getDialog().findViewById(android.R.id.content);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void opensOnTheVideoAndPlaysIt() {
        PlayVideoActivity activity = open(video).get();
        assertEquals("Share", text(activity.getWindow().getDecorView(), R.id.gallery_title));
        assertEquals("Saved to: " + video.getAbsolutePath(), activity.filePathView.getText().toString());
        assertTrue(activity.videoView.isPlaying());
        assertEquals("00:03", activity.duration);
        assertEquals("320x240", activity.resolution);
    }

    @Test
    public void infoButtonShowsTheVideoDetailsAndOkClosesThem() {
        // 1,500,000 bytes give "1.5 MB", so the formatter divides by 1000 per step; with 1024 the
        // same size would read "1.4 MB".
        assertEquals("1.5 MB", PlayVideoActivity.formatFileSize(1_500_000));
        PlayVideoActivity activity = open(video).get();
        activity.findViewById(R.id.gallery_information).performClick();
        View dialog = shownDialog(activity);
        assertFalse(activity.videoView.isPlaying());
        assertEquals(video.getAbsolutePath(), text(dialog, R.id.txt_location));
        assertEquals(PlayVideoActivity.formatFileSize(video.length()), text(dialog, R.id.txt_size));
        assertEquals(".mp4", text(dialog, R.id.txt_format));
        assertEquals("00:03", text(dialog, R.id.txt_length));
        assertEquals("320x240", text(dialog, R.id.txt_resolution));
        // The idle lets the dismissing transaction run before the empty check.
        dialog.findViewById(R.id.yes).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void aVideoOf2GbOpensAndShowsItsSize() throws Exception {
        // 2^31 bytes is one more than Integer.MAX_VALUE, so the size must stay a long on its way
        // to the dialog: 2,147,483,648 over 1000^3 is 2.147, shown as "2.1 GB". The file has no
        // registered metadata and still opens.
        File big = new File(video.getParentFile(), "big.mp4");
        try (RandomAccessFile sparse = new RandomAccessFile(big, "rw")) {
            sparse.setLength(1L << 31);
        }
        PlayVideoActivity activity = open(big).get();
        activity.findViewById(R.id.gallery_information).performClick();
        assertEquals("2.1 GB", text(shownDialog(activity), R.id.txt_size));
        big.delete();
    }

    @Test
    public void shareSendsTheVideoThroughTheFileProvider() {
        PlayVideoActivity activity = open(video).get();
        activity.shareButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.calrodor.blureditor.provider/calrodor/clip-crop.mp4", stream.toString());
        assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.calrodor.blureditor"));
    }

    @Test
    public void deleteAsksFirstThenRemovesTheVideoAndGoesHome() {
        PlayVideoActivity activity = open(video).get();
        // One screen serves both passes: no leaves the row and closes the dialog, then a second
        // click opens a new dialog whose yes removes the row, starts home with
        // FLAG_ACTIVITY_CLEAR_TOP and finishes.
        activity.deleteButton.performClick();
        shownDialog(activity).findViewById(R.id.no).performClick();
        idle();
        assertEquals(1, store.count());
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());

        activity.deleteButton.performClick();
        shownDialog(activity).findViewById(R.id.yes).performClick();
        idle();
        assertEquals(0, store.count());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(BlurHome.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }

    /** A MediaStore that refuses direct deletes and answers the system's delete-request call. */
    public static class RefusingStore extends MediaStoreProvider {
        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Every direct delete throws, so the row is never removed by this provider.
            throw new SecurityException("not the owner");
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Answers any call with a Bundle whose "result" entry is an immutable PendingIntent,
            // which the screen launches as an intent-sender request.
            Bundle result = new Bundle();
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0,
                    new Intent(method), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }
    }

    @Test
    public void aRefusedDeleteAsksTheSystemAndGoesHomeWhenAllowed() {
        // Registers the refusing provider under the MediaStore authority for this test and adds
        // the clip to it.
        RefusingStore refusing = Robolectric.setupContentProvider(RefusingStore.class, MediaStore.AUTHORITY);
        refusing.addVideo(video, "calrodor", 1000L);
        PlayVideoActivity activity = open(video).get();
        activity.deleteButton.performClick();
        shownDialog(activity).findViewById(R.id.yes).performClick();
        idle();
        assertEquals(1, refusing.count());
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        assertNotNull(request);
        assertFalse(activity.isFinishing());
        // The row survives the yes, and the screen waits open; delivering RESULT_OK for the
        // recorded request code through the result registry is what makes it go home and finish.
        activity.getActivityResultRegistry().dispatchResult(request.requestCode, Activity.RESULT_OK, new Intent());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(BlurHome.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMissingFileOpensWithEmptyDetails() {
        // A path never written: the label still shows it, duration stays null, and the dialog
        // reads "0 B" with an empty format.
        File missing = new File(video.getParentFile(), "gone.mp4");
        PlayVideoActivity activity = open(missing).get();
        assertEquals("Saved to: " + missing.getAbsolutePath(), activity.filePathView.getText().toString());
        assertNull(activity.duration);
        activity.findViewById(R.id.gallery_information).performClick();
        View dialog = shownDialog(activity);
        assertEquals("0 B", text(dialog, R.id.txt_size));
        assertEquals("", text(dialog, R.id.txt_format));
    }

    @Test
    public void backPausesAndAsksToExitOrRate() {
        PlayVideoActivity activity = open(video).get();
        activity.closeButton.performClick();
        assertFalse(activity.videoView.isPlaying());
        // The exit-or-rate dialog is a plain Dialog, so it is found through ShadowDialog, not the
        // fragment manager.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tvSave).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.calrodor.blureditor", rate.getDataString());
        assertFalse(dialog.isShowing());

        // With no store app, rate still closes the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.onBackPressed();
        Dialog noStore = ShadowDialog.getLatestDialog();
        noStore.findViewById(R.id.tvSave).performClick();
        assertFalse(noStore.isShowing());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        assertNull(activity.mInterstitialAd);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(BlurHome.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesThePlayer() {
        // pause and resume reach the player as paused and playing; after pause, stop and destroy
        // it is back to idle.
        ActivityController<PlayVideoActivity> controller = open(video);
        VideoView player = controller.get().videoView;
        assertNotNull(controller.get().adView);
        controller.pause();
        assertEquals(VideoView.STATE_PAUSED, player.getCurrentPlayState());
        controller.resume();
        assertTrue(player.isPlaying());
        controller.pause().stop().destroy();
        assertEquals(VideoView.STATE_IDLE, player.getCurrentPlayState());
    }
}
