package dialogs;

import android.content.DialogInterface;

/**
 * "Ok" on an editor's notice dialog "Please Crop Video Properly" (kind 1: colour blur, 2: face
 * blur, 3: crop editor):
 * closes the notice and leaves the editor as it is, so the box can be changed.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogButtonListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Kind and target are not used, so every kind only dismisses.
        dialog.dismiss();
    }
}
