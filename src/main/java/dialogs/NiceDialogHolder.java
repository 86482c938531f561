/*
 * A base dialog fragment whose subclasses bind views in convertView; onCreateView inflates
 * layoutId and passes it wrapped in a ViewHolderCallback. onStart then styles the window. Its five
 * settings are written in onSaveInstanceState and read back in onCreate under the same keys, so
 * they survive the fragment being recreated. show adds it to a fragment manager, and dismissDialog
 * closes it.
 */
package dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.internal.measurement.ViewHolderCallback;

/**
 * A dialog fragment that shows one layout: its views are bound by {@link #convertView} and its
 * window is placed by gravity, inset from the screen's sides by margin (dp).
 */
public abstract class NiceDialogHolder extends DialogFragment {
    public int layoutId;
    public int margin;
    public int gravity;
    /**
     * outCancel is applied in onStart through setCancelable and decides whether back and outside
     * taps close the dialog; it defaults to true.
     */
    public boolean outCancel = true;
    /**
     * When set, showBottom overrides gravity with bottom placement.
     */
    public boolean showBottom;

    public abstract void convertView(ViewHolderCallback holder, NiceDialogHolder dialog);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, so the window holds only the inflated layout.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        if (savedInstanceState != null) {
            layoutId = savedInstanceState.getInt("layout_id");
            margin = savedInstanceState.getInt("margin");
            gravity = savedInstanceState.getInt("gravity");
            outCancel = savedInstanceState.getBoolean("out_cancel");
            showBottom = savedInstanceState.getBoolean("show_bottom");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // layoutId must be set before the view is created; attachToRoot is false because the
        // fragment attaches the returned view itself.
        View view = inflater.inflate(layoutId, container, false);
        convertView(new ViewHolderCallback(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape and corners show
            // through.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = showBottom ? android.view.Gravity.BOTTOM : gravity;
            // margin is in dp and is taken off both sides: margin 20 at density 2 is 40 px, so a
            // 1080 px wide screen gives a 1000 px window.
            int marginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin,
                    getResources().getDisplayMetrics());
            params.width = getResources().getDisplayMetrics().widthPixels - 2 * marginPx;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        setCancelable(outCancel);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("layout_id", layoutId);
        outState.putInt("margin", margin);
        outState.putInt("gravity", gravity);
        outState.putBoolean("out_cancel", outCancel);
        outState.putBoolean("show_bottom", showBottom);
    }

    /** Closes the dialog; with allowStateLoss it may close after the activity saved its state. */
    public void dismissDialog(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    /** Adds the dialog to the given fragment manager under a fresh tag. */
    public NiceDialogHolder show(FragmentManager manager) {
        FragmentTransaction transaction = manager.beginTransaction();
        if (isAdded()) {
            transaction.remove(this).commit();
        }
        // The current time as tag gives each show its own tag; committing with state loss allowed
        // lets the dialog be added even after the activity saved its state.
        transaction.add(this, String.valueOf(System.currentTimeMillis()));
        transaction.commitAllowingStateLoss();
        return this;
    }
}
