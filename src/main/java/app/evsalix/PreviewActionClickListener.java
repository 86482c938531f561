/*
 * Passes a tap on a preview page to the adapter's PreviewActivity through onPreviewClick, reading
 * the adapter's listener at tap time.
 */
package app.evsalix;

import android.view.View;

import com.calrodor.blureditor.evsalix.ui.PreviewActivity;

public final class PreviewActionClickListener implements View.OnClickListener {

    public final PreviewPhotosAdapter owner;

    public PreviewActionClickListener(PreviewPhotosAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onPreviewClick();
    }
}
