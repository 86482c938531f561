package com.calrodor.blureditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * The start (README): launches the manifest's launcher activity as the system would, lets each
 * screen run, taps its first-choice button, follows the activities it starts and saves a screenshot
 * of each screen reached to target/screens/. Run with {@code mvn -B test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(launch, 0);
        // Takes the first launcher match; with none, get(0) throws and the run fails.
        Intent intent = launch.setComponent(new ComponentName(context,
                launchers.get(0).activityInfo.name));
        File dir = new File("target/screens");
        dir.mkdirs();
        // At most 8 screens, so a loop between screens still ends; a null intent ends the walk
        // early.
        for (int step = 1; intent != null && step <= 8; step++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Half a second of looper time lets posted and briefly delayed work run before the
            // screenshot.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            String name = step + "-" + type.getSimpleName();
            System.out.println("screen " + name);
            save(activity.getWindow().getDecorView(), new File(dir, name + ".png"));
            // Three more seconds, so screens that start the next one after a delay have done so.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            intent = next(activity);
        }
    }

    /** What the screen starts by itself, or after a tap on its allow button with the grant given. */
    private static Intent next(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        Intent started = startedScreen(shadow);
        if (started != null) {
            return started;
        }
        // A screen without this button ends the walk.
        View allow = activity.findViewById(R.id.ad_allow);
        if (allow == null) {
            return null;
        }
        allow.performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        if (request == null) {
            return null;
        }
        // The permission is granted first, then reported; the all-zero results array means
        // PERMISSION_GRANTED for each permission.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return startedScreen(shadow);
    }

    /** The last screen started, past the system's permission dialogs; the rest are dropped. */
    private static Intent startedScreen(ShadowActivity shadow) {
        Intent started;
        do {
            started = shadow.getNextStartedActivity();
        } while (started != null && started.getComponent() == null);
        // Cleared so the next look at this screen sees only what it starts afterwards.
        shadow.clearNextStartedActivities();
        return started;
    }

    private static void save(View view, File file) throws Exception {
        // At least 1x1, because createBitmap throws on a zero size, as with a view never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
