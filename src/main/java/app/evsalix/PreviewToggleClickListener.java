/*
 * Like PreviewActionClickListener, a tap calls onPreviewClick on the adapter's PreviewActivity
 * listener, which is read when the tap happens.
 */
package app.evsalix;

import android.view.View;

import com.calrodor.blureditor.evsalix.ui.PreviewActivity;

public final class PreviewToggleClickListener implements View.OnClickListener {
    public final PreviewPhotosAdapter owner;

    public PreviewToggleClickListener(PreviewPhotosAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onPreviewClick();
    }
}
