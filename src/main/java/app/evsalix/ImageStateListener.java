/*
 * Hides the preview activity's bars whenever the long-image viewer's scale changes while
 * barsVisible is true; centre changes do nothing.
 */
package app.evsalix;

import android.graphics.PointF;

import com.calrodor.blureditor.evsalix.ui.PreviewActivity;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public final class ImageStateListener implements SubsamplingScaleImageView.OnStateChangedListener {

    public final PreviewPhotosAdapter owner;

    public ImageStateListener(PreviewPhotosAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onCenterChanged(PointF newCenter, int origin) {
    }

    @Override
    public final void onScaleChanged(float newScale, int origin) {
        // The check stops hideBars from being called again while the bars are already hidden.
        if (this.owner.listener.barsVisible) {
            this.owner.listener.hideBars();
        }
    }
}
