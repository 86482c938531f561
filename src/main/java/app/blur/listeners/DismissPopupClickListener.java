/*
 * Click handler that closes the activity's dialog, reached through the
 * ColorPickerDialogClickListener it holds.
 */
package app.blur.listeners;

import android.view.View;

public final class DismissPopupClickListener implements View.OnClickListener {
    public final ColorPickerDialogClickListener holder;

    public DismissPopupClickListener(ColorPickerDialogClickListener dialogListener) {
        this.holder = dialogListener;
    }

    @Override
    public void onClick(View view) {
        // While DoubleClickGuard.isDoubleClick() is true, the click is ignored and the dialog stays open.
        if (clicks.DoubleClickGuard.isDoubleClick()) {
            return;
        }

        ColorPickerDialogClickListener h = this.holder;

        // The isShowing check makes a click after the dialog has already closed do nothing.
        if (h.activity.dialog.isShowing()) {
            h.activity.dialog.dismiss();
        }
    }
}
