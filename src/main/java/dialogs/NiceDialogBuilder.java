/*
 * Adds to NiceDialogHolder a ViewConvertListener that binds the inflated layout's views. It is
 * saved with the fragment's state under "listener" and restored in onCreate, so a recreated dialog
 * keeps its binding.
 */
package dialogs;

import android.os.Bundle;

import com.calrodor.blureditor.nicedialog.ViewConvertListener;
import com.google.android.gms.internal.measurement.ViewHolderCallback;

/** A {@link NiceDialogHolder} whose views are bound by a {@link ViewConvertListener}. */
public class NiceDialogBuilder extends NiceDialogHolder {
    public ViewConvertListener convertListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            convertListener = savedInstanceState.getParcelable("listener");
        }
    }

    @Override
    public void convertView(ViewHolderCallback holder, NiceDialogHolder dialog) {
        // Without a listener the layout is shown as inflated, with nothing bound.
        if (convertListener != null) {
            convertListener.convert(holder, dialog);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("listener", convertListener);
    }
}
