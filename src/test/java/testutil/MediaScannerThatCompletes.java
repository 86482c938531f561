package testutil;

import android.content.Context;
import android.media.MediaScannerConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test host setup: Robolectric's media scanner only records paths, while the system's calls back
 * when a scan is done. This shadow calls the callback for each path, as the finished scan would.
 * Use: {@code @Config(shadows = MediaScannerThatCompletes.class)}
 */
@Implements(MediaScannerConnection.class)
public class MediaScannerThatCompletes {
    /** The paths of the last scan asked for. */
    public static String[] lastPaths;

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        // Kept so tests can assert which paths a save asked to have scanned.
        lastPaths = paths;
        for (String path : paths) {
            if (callback != null) {
                // There is no content URI to report, so null is passed.
                callback.onScanCompleted(path, null);
            }
        }
    }
}
