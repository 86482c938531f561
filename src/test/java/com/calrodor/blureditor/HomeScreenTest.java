/*
 * Robolectric tests drive the home activity, its add-video and rate dialogs, its cards and header
 * buttons, and the settings activity. They check started intents, shared static picker fields, log
 * lines and finishing state. Before each test the log is cleared and static state is reset.
 * Helpers open the home screen, with or without the video permission, and advance the paused main
 * looper in virtual time so posted work runs. Other helpers read back the next started activity,
 * or treat the topmost fragment as the shown dialog. The gallery-mode tests read static fields
 * that the home screen sets before it starts the gallery.
 */
package com.calrodor.blureditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.calrodor.blureditor.evsalix.ui.PuzzleSingleActivity;
import com.calrodor.blureditor.myvideo.MyVideo;

import org.junit.Before;

import testutil.StaticState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;
import java.util.List;

import albums.AlbumManager;
import app.videocrop.listeners.StoragePaths;
import dialogs.NiceDialogBuilder;
import settings.PickerSettings;
import testutil.MediaStoreProvider;

/** The home screen, its dialogs and buttons, and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Permission granted by openHome(true) and expected as the first requested permission when
     * media access is missing.
     */
    private static final String VIDEO = "android.permission.READ_MEDIA_VIDEO";

    @Before
    public void freshLogAndClickGuard() throws Exception {
        // Clearing the shadow log means logged() only sees lines written during the current test.
        ShadowLog.clear();
        // Statics such as galleryMode and PickerSettings outlive a single test, so they are reset
        // here to keep one test's values out of the next.
        StaticState.reset();
    }

    private static void idle(long millis) {
        // Advances the main looper's virtual clock by the given span and runs every task due
        // within it; idle(0) runs only tasks that are already due, such as a pending fragment
        // commit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * setup() takes the activity through create, start and resume; the 600 ms idle then lets
     * delayed posts from start-up run before the test inspects anything.
     */
    private static BlurHome openHome(boolean withMediaAccess) {
        if (withMediaAccess) {
            Application app = RuntimeEnvironment.getApplication();
            // The grant happens before the activity is built, so any permission check made during
            // start-up already sees it.
            shadowOf(app).grantPermissions(VIDEO);
        }
        BlurHome home = Robolectric.buildActivity(BlurHome.class).setup().get();
        idle(600);
        return home;
    }

    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity started", next);
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction() + " " + next.getDataString();
    }

    /**
     * The last fragment is taken as the dialog; null when none is attached, and a
     * ClassCastException if the last fragment is some other type.
     */
    private static NiceDialogBuilder shownDialog(BlurHome home) {
        List<Fragment> fragments = home.getSupportFragmentManager().getFragments();
        return fragments.isEmpty() ? null : (NiceDialogBuilder) fragments.get(fragments.size() - 1);
    }

    private static View dialogView(BlurHome home, int id) {
        NiceDialogBuilder dialog = shownDialog(home);
        assertNotNull("no dialog shown", dialog);
        return dialog.getView().findViewById(id);
    }

    /**
     * Prefix match on messages logged under the tag, so messages can carry trailing detail.
     */
    private static boolean logged(String tag, String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) return true;
        }
        return false;
    }

    @Test
    public void homeOpensChecksForAnUpdateWithoutAStoreLoadsVideosAndKeepsTheAdHidden() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // An empty file is enough: the fake media store only needs a path to list under the
        // "Camera" folder.
        video.createNewFile();
        MediaStoreProvider.install().addVideo(video, "Camera", 1000L);

        BlurHome home = openHome(true);
        // The assertion message records that a native package check closes home on start, so later
        // tests that care about finishing must reset that flag.
        assertTrue("the native package check closes home", home.isFinishing());
        assertNull(home.appUpdateManager.service.connection);
        assertTrue(logged("HomeCallback", "Update check failed"));
        assertTrue(logged("NativeAd", "Native ad failed to load"));
        assertEquals(View.GONE, home.adPlaceholder.getVisibility());

        AlbumManager albums = AlbumManager.getInstance();
        // Album loading is polled rather than idled, for up to 100 × 20 ms, about 2 s, until it is
        // no longer loading and has items.
        for (int i = 0; i < 100 && (albums.loading || albums.getAlbumItems().isEmpty()); i++) Thread.sleep(20);
        assertEquals("clip.mp4", albums.getPhotos(0).get(0).name);
    }

    @Test
    public void eachChoiceOfTheAddVideoDialogOpensTheGalleryInItsMode() {
        BlurHome home = openHome(true);
        // Each pair is a dialog button id and the gallery mode it must store: calrodor → 2,
        // squareblur → 3, cropvideo → 1.
        int[][] choices = {{R.id.calrodor, 2}, {R.id.squareblur, 3}, {R.id.cropvideo, 1}};
        for (int[] choice : choices) {
            View card = home.findViewById(R.id.card_addvideo);
            card.performClick();
            // Two clicks with no looper run in between act as a double tap; the assertion below
            // requires that only one dialog fragment results.
            card.performClick();
            // Commits the pending fragment transaction so the dialog's views exist.
            idle(0);
            assertEquals("a double tap opens one dialog", 1, home.getSupportFragmentManager().getFragments().size());
            dialogView(home, choice[0]).performClick();
            idle(600);
            assertEquals(PuzzleSingleActivity.class.getName(), started(home));
            assertEquals(choice[1], PuzzleSingleActivity.galleryMode.intValue());
            assertEquals(100, PickerSettings.maxCount);
            assertTrue(PickerSettings.videoOnly);
            assertNotNull(PickerSettings.imageEngine);
            // The dialog must be gone after each choice, otherwise the next loop round would see
            // two fragments.
            assertNull("the dialog closes", shownDialog(home));
        }
        // After the loop, Cancel is checked: it closes the dialog and starts nothing, since all
        // earlier intents were already consumed.
        home.findViewById(R.id.card_addvideo).performClick();
        idle(0);
        dialogView(home, R.id.cancel).performClick();
        idle(600);
        assertNull(shownDialog(home));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aChoiceWithoutMediaAccessAsksForItInstead() {
        BlurHome home = openHome(false);
        home.findViewById(R.id.card_addvideo).performClick();
        idle(0);
        dialogView(home, R.id.calrodor).performClick();
        assertEquals(VIDEO, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        Intent next = shadowOf(home).getNextStartedActivity();
        // Either nothing was started or only an implicit intent (no component), so the gallery
        // activity was not opened.
        assertTrue("the gallery stays closed", next == null || next.getComponent() == null);
    }

    @Test
    public void backShowsTheRateDialogWhoseButtonsRateOrExit() {
        BlurHome home = openHome(false);
        // openHome leaves the activity finishing because of the package check; resetting the flag
        // lets the isFinishing checks below tell which rate button closed it.
        shadowOf(home).resetIsFinishing();
        home.getOnBackPressedDispatcher().onBackPressed();
        idle(0);
        assertEquals(R.layout.dialog_rate_us_emoji, shownDialog(home).layoutId);
        // tvSave opens the store listing and leaves home open; tvCancel on a second back press
        // finishes it.
        dialogView(home, R.id.tvSave).performClick();
        assertEquals(Intent.ACTION_VIEW + " market://details?id=" + home.getPackageName(), started(home));
        assertFalse(home.isFinishing());

        home.getOnBackPressedDispatcher().onBackPressed();
        idle(0);
        dialogView(home, R.id.tvCancel).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeCardsAndHeaderButtonsOpenTheirScreens() {
        BlurHome home = openHome(false);
        home.findViewById(R.id.card_myvideo).performClick();
        assertEquals(MyVideo.class.getName(), started(home));
        home.findViewById(R.id.card_rateus).performClick();
        assertEquals(Intent.ACTION_VIEW + " market://details?id=" + home.getPackageName(), started(home));
        // The ids are used as they stand: gallery_deletebtn opens the settings screen and
        // gallery_sharebtn starts a share chooser.
        home.findViewById(R.id.gallery_deletebtn).performClick();
        assertEquals(BlurSettings.class.getName(), started(home));
        home.findViewById(R.id.gallery_sharebtn).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT, whose text must end with this
        // app's store listing query.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + home.getPackageName()));
    }

    @Test
    public void settingsShowTheSaveFolderAndItsRowsFireTheirIntents() {
        BlurSettings settings = Robolectric.buildActivity(BlurSettings.class).setup().get();
        // Building the settings screen must leave the save directory on disk, and its shown path
        // must end with "DCIM/calrodor".
        assertTrue(new File(StoragePaths.blurDirectory).isDirectory());
        String shown = ((android.widget.TextView) settings.findViewById(R.id.txt_path)).getText().toString();
        assertTrue(shown, shown.endsWith("DCIM/calrodor"));

        settings.findViewById(R.id.card_rate).performClick();
        assertEquals(Intent.ACTION_VIEW + " market://details?id=" + settings.getPackageName(), started(settings));
        settings.findViewById(R.id.friends).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id="));
        settings.findViewById(R.id.like_us).performClick();
        // Unlike card_rate, like_us opens the https store page rather than the market scheme.
        assertEquals(Intent.ACTION_VIEW + " https://play.google.com/store/apps/details?id=" + settings.getPackageName(),
                started(settings));
        settings.findViewById(R.id.privacy).performClick();
        assertEquals(PrivacyPolicy.class.getName(), started(settings));

        settings.closeButton.performClick();
        assertTrue(settings.isFinishing());
        // Closing plays slide_in_reverse as the enter transition of the activity returned to.
        assertEquals(R.anim.slide_in_reverse, shadowOf(settings).getPendingTransitionEnterAnimationResourceId());
    }
}
