/*
 * Second click handler with the same logic as DismissPopupClickListener, closing the dialog owned
 * by the activity that the given ColorPickerDialogClickListener refers to.
 */
package app.blur.listeners;

import android.view.View;

public final class DismissPopupClickListener2 implements View.OnClickListener {
    public final ColorPickerDialogClickListener holder;

    public DismissPopupClickListener2(ColorPickerDialogClickListener dialogListener) {
        this.holder = dialogListener;
    }

    public void onClick(View view) {
        // Same as DismissPopupClickListener: ignored while DoubleClickGuard.isDoubleClick() is true, otherwise closes a
        // showing dialog.
        if (clicks.DoubleClickGuard.isDoubleClick()) {
            return;
        }
        ColorPickerDialogClickListener h = this.holder;
        // Dismiss only a showing dialog, so repeated clicks after it closes have no effect.
        if (h.activity.dialog.isShowing()) {
            h.activity.dialog.dismiss();
        }
    }
}
