/*
 * Robolectric tests that walk the app's first screens. The splash picks the media-permission
 * screen or home by whether permissions are held, and the media screen moves on to the
 * notification screen or to the settings dialog. The notification screen goes home or closes, and
 * the policy screen loads its page and closes. Permission answers are passed straight to
 * onRequestPermissionsResult, since no system prompt runs here. nextStarted reads the queue of
 * recorded starts, so the order of its calls in a test matters.
 */
package com.calrodor.blureditor.initialization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.calrodor.blureditor.BlurHome;
import com.calrodor.blureditor.PrivacyPolicy;
import com.calrodor.blureditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    /**
     * Takes the next recorded start, so each call consumes one intent. The non-null check turns
     * "nothing started" into a clear failure instead of a NullPointerException on getComponent.
     */
    private static String nextStarted(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity started", next);
        return next.getComponent().getClassName();
    }

    /**
     * setup takes a new splash through create, start and resume, and then 2100 ms of main-looper
     * time pass so its delayed step runs. The splash must have finished itself, and the class it
     * started is returned.
     */
    private static String splashEndsOn() {
        BlurInitialization splash = Robolectric.buildActivity(BlurInitialization.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(splash.isFinishing());
        return nextStarted(splash);
    }

    @Test
    public void splashGoesToPermissionScreenUntilMediaAccessIsHeldThenHome() {
        assertEquals(BlurPermission.class.getName(), splashEndsOn());
        Application app = RuntimeEnvironment.getApplication();
        // The second splash sees this grant on the application shadow; the first run, above, saw
        // none held.
        shadowOf(app).grantPermissions(BlurInitialization.PERMISSIONS);
        assertEquals(BlurHome.class.getName(), splashEndsOn());
    }

    @Test
    public void allowAsksForMediaAccessAndAGrantGoesToTheNotificationScreen() {
        BlurPermission screen = Robolectric.buildActivity(BlurPermission.class).setup().get();
        // The click is recorded as a permission request on the shadow, and its code and full
        // permission list are checked before the answer is delivered by hand.
        screen.allowButton.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(6, request.requestCode);
        assertEquals(BlurPermission.PERMISSIONS.length, request.requestedPermissions.length);
        screen.onRequestPermissionsResult(6, request.requestedPermissions, new int[]{GRANTED, GRANTED});
        assertEquals(NotificationPermission.class.getName(), nextStarted(screen));
    }

    @Test
    public void permanentDenialOpensTheAppSettingsDialogAndLinksOpenThePolicy() {
        BlurPermission screen = Robolectric.buildActivity(BlurPermission.class).setup().get();
        // Both permissions come back denied, and the screen is expected to start the
        // EasyPermissions settings dialog holder for a result.
        screen.onRequestPermissionsResult(6, BlurPermission.PERMISSIONS, new int[]{DENIED, DENIED});
        ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), settings.intent.getComponent().getClassName());
        assertEquals(16061, settings.requestCode);
        assertTrue(settings.intent.hasExtra("extra_app_settings"));

        TextView sentence = screen.privacyText;
        Spanned text = (Spanned) sentence.getText();
        // Each offset lies inside one of the two clickable spans of the privacy sentence; the
        // first span covering that character is clicked and must open PrivacyPolicy.
        for (int start : new int[]{32, 53}) {
            text.getSpans(start, start + 1, ClickableSpan.class)[0].onClick(sentence);
            assertEquals(PrivacyPolicy.class.getName(), nextStarted(screen));
        }
        screen.denyButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void notificationScreenGoesHomeOnGrantOrDenialWithMediaAccessElseCloses() {
        NotificationPermission screen = Robolectric.buildActivity(NotificationPermission.class).setup().get();
        screen.allowButton.performClick();
        assertEquals(7, shadowOf(screen).getLastRequestedPermission().requestCode);
        screen.onRequestPermissionsResult(7, NotificationPermission.POST_PERMISSIONS, new int[]{GRANTED});
        assertEquals(BlurHome.class.getName(), nextStarted(screen));
        // Clears the starts recorded so far, so the null check on the next screen cannot pick up
        // the home start made here.
        shadowOf(screen).clearNextStartedActivities();

        NotificationPermission denied = Robolectric.buildActivity(NotificationPermission.class).setup().get();
        denied.denyButton.performClick();
        assertTrue(denied.isFinishing());
        assertEquals(null, shadowOf(denied).getNextStartedActivity());

        // Only what the media permission screen asks for is granted.
        Application app = RuntimeEnvironment.getApplication();
        // From here media access is held, so a refused notification grant and the back key both
        // still lead home.
        shadowOf(app).grantPermissions(BlurPermission.PERMISSIONS);
        NotificationPermission refused = Robolectric.buildActivity(NotificationPermission.class).setup().get();
        refused.onRequestPermissionsResult(7, NotificationPermission.POST_PERMISSIONS, new int[]{DENIED});
        assertEquals(BlurHome.class.getName(), nextStarted(refused));
        NotificationPermission back = Robolectric.buildActivity(NotificationPermission.class).setup().get();
        back.onBackPressed();
        assertEquals(BlurHome.class.getName(), nextStarted(back));
    }

    @Test
    public void privacyPolicyLoadsThePolicyAndCloses() {
        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        assertEquals("https://privacypolicy.example/", shadowOf(policy.webView).getLastLoadedUrl());
        assertEquals(policy.getString(R.string.privacy),
                ((TextView) policy.findViewById(R.id.gallery_title)).getText().toString());
        policy.findViewById(R.id.gallery_closeBtn).performClick();
        assertTrue(policy.isFinishing());
    }
}
