/*
 * Click handler that turns the editor's blur overlay off by writing directly into the shared
 * EditVideoActivity's public image view and background flags.
 */
package app.blur.listeners;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.calrodor.blureditor.videoblur.EditVideoActivity;

public final class BlurNoneClickListener implements View.OnClickListener {

    public final EditVideoActivity activity;

    public BlurNoneClickListener(EditVideoActivity editVideoActivity) {
        this.activity = editVideoActivity;
    }

    @Override
    public void onClick(View view) {
        EditVideoActivity editor = this.activity;
        // ARGB 0x00000000 has alpha 0, so the overlay shows nothing while the image view stays in
        // place.
        ColorDrawable transparent = new ColorDrawable(0x00000000);
        editor.blurImage.setImageDrawable(transparent);
        // Both flags are FALSE here, unlike BlurTypeClickListener, which sets blurBackground to
        // TRUE.
        Boolean off = Boolean.FALSE;
        editor.blurBackground = off;
        editor.colorBackground = off;
    }
}
