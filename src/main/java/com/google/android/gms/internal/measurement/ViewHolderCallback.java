package com.google.android.gms.internal.measurement;

import android.app.ProgressDialog;
import android.media.MediaScannerConnection;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import app.blur.listeners.ScanCompletedPlayListener;
import com.calrodor.blureditor.videoblur.EditVideoActivity;
import com.coder.ffmpeg.call.ICallBack;

/**
 * A merged class of the app, one role per kind (value and target hold the role's values).
 * Kind 0: the view holder of a nice dialog; target is the dialog's root view, value the views
 * found so far.
 * Kind 18: the ffmpeg callback of EditVideoActivity's export; target is the activity, value the
 * output path.
 */
public final class ViewHolderCallback implements ICallBack {
    public final int kind;
    public Object value;
    public Object target;

    /**
     * Kind is final, while value and target may be replaced later.
     */
    public ViewHolderCallback(Object target, Object value, int kind) {
        this.kind = kind;
        this.value = value;
        this.target = target;
    }

    /** Kind 0: holds the views of a dialog's layout. */
    public ViewHolderCallback(View convertView) {
        this(convertView, new SparseArray<View>(), 0);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // Only kind 0 holds a SparseArray in value, so on any other kind this cast throws
        // ClassCastException.
        SparseArray<View> views = (SparseArray<View>) value;
        View view = views.get(viewId);
        // Each view is found once and cached. An id missing from the layout caches null, so it is
        // searched again on every call.
        if (view == null) {
            view = ((View) target).findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /** Sets a view's click listener. */
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        // An id missing from the layout throws NullPointerException here.
        getView(viewId).setOnClickListener(listener);
    }

    /** Sets a text view's text. */
    public void setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
    }

    /** Kind 18: the export starts behind a loading dialog. */
    @Override
    public void onStart() {
        EditVideoActivity activity = (EditVideoActivity) target;
        activity.loadingDialog = new ProgressDialog(activity);
        // The dialog cannot be closed by back or an outside touch while the export runs.
        activity.loadingDialog.setCancelable(false);
        activity.loadingDialog.setTitle("Please Wait");
        activity.loadingDialog.setMessage("Export video file ...");
        activity.loadingDialog.show();
    }

    /**
     * Progress is ignored, so the dialog shows no percentage.
     */
    @Override
    public void onProgress(int percent) {
    }

    /** Kind 18: the output is scanned into the media store, then the player opens on it. */
    @Override
    public void onComplete() {
        EditVideoActivity activity = (EditVideoActivity) target;
        // value must be the output path String. It is scanned as video/mp4 before the kind 1
        // listener gets it.
        MediaScannerConnection.scanFile(activity, new String[]{(String) value}, new String[]{"video/mp4"}, new ScanCompletedPlayListener(this, 1));
    }

    @Override
    public void onError(Throwable th) {
        EditVideoActivity activity = (EditVideoActivity) target;
        // The dialog may be absent or already closed, so both cases are checked first.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
