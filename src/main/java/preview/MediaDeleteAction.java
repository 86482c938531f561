package preview;

import android.net.Uri;

import com.calrodor.blureditor.evsalix.ui.PreviewActivity;

/** What the background delete (MultiplexedRunnable tasks 18 then 17) works on: the preview and the video's URI. */
public final class MediaDeleteAction {
    public final PreviewActivity activity;
    public final Uri uri;

    public MediaDeleteAction(PreviewActivity activity, Uri uri) {
        this.activity = activity;
        // Both are fixed at construction; tasks 18 and 17 read the same pair.
        this.uri = uri;
    }
}
