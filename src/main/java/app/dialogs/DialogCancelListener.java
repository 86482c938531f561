package app.dialogs;

import android.content.DialogInterface;

/** Cancel of a confirmation dialog: closes it and leaves the screen as it is. */
public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogCancelListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing is all it does, whichever dialog or kind uses it.
        dialog.dismiss();
    }
}
