package listeners;

import android.view.ViewTreeObserver;

import app.videocrop.listeners.TaskRunnable;
import com.calrodor.blureditor.videocrop.CutBlurSquareView;
import com.calrodor.blureditor.videocrop.CutBlurView;
import tasks.AppExecutors;

/**
 * Layout listener of the blur boxes that refresh on layout instead of on a timer: each layout of
 * the target view queues a new capture-and-blur, as the timer task does. Kind 9 serves
 * CutBlurSquareView, kind 10 CutBlurView. Kinds 5, 6, 7 load the banner of the gallery, the
 * folder list and the folder's videos on their first layout.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public GlobalLayoutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** An adaptive banner as wide as its container (the screen before layout). */
    private static void loadBanner(com.google.android.gms.ads.AdView adView, android.widget.FrameLayout container) {
        android.util.DisplayMetrics metrics = container.getResources().getDisplayMetrics();
        // Before layout the container's width is 0, so the screen width is used instead; e.g. 1080
        // px at density 2.75 gives a 392 dp banner.
        float width = container.getWidth() == 0 ? metrics.widthPixels : container.getWidth();
        adView.setAdUnitId("YOUR_AD_UNIT_ID");
        adView.setAdSize(com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                container.getContext(), (int) (width / metrics.density)));
        adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    @Override
    public final void onGlobalLayout() {
        switch (kind) {
            case 5: {
                // The gallery's banner, set up and loaded on the first layout only.
                com.calrodor.blureditor.evsalix.ui.PuzzleSingleActivity gallery =
                        (com.calrodor.blureditor.evsalix.ui.PuzzleSingleActivity) target;
                // A global layout fires on every layout pass; the flag limits the banner load to
                // the first.
                if (!gallery.galleryOpened) {
                    // Set before loading, so a layout caused by the banner itself cannot start a
                    // second load.
                    gallery.galleryOpened = true;
                    loadBanner(gallery.adView, gallery.adContainer);
                }
                return;
            }
            case 6: {
                com.calrodor.blureditor.gallery.FolderList folderList = (com.calrodor.blureditor.gallery.FolderList) target;
                if (!folderList.adLoaded) {
                    folderList.adLoaded = true;
                    loadBanner(folderList.adView, folderList.adContainer);
                }
                return;
            }
            case 7: {
                com.calrodor.blureditor.gallery.Videowise videos = (com.calrodor.blureditor.gallery.Videowise) target;
                if (!videos.adLoaded) {
                    videos.adLoaded = true;
                    loadBanner(videos.adView, videos.adContainer);
                }
                return;
            }
            // Every layout pass queues another capture-and-blur; the single-thread executor runs
            // them one after another.
            case 9:
                AppExecutors.executor.execute(new androidx.activity.MultiplexedRunnable(29, (CutBlurSquareView) target));
                return;
            // Every kind not listed above, 10 included, lands here and casts target to
            // CutBlurView.
            default:
                AppExecutors.executor.execute(new TaskRunnable(1, (CutBlurView) target));
                return;
        }
    }
}
