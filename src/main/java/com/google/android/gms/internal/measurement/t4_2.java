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
 * A merged class of the app, one role per kind (v and w hold the role's values).
 * Kind 0: the view holder of a nice dialog; w is the dialog's root view, v the views found so far.
 * Kind 18: the ffmpeg callback of EditVideoActivity's export; w is the activity, v the output path.
 */
public final class t4_2 implements ICallBack {
    public final int kind;
    public Object v;
    public Object w;

    public t4_2(Object w, Object v, int kind) {
        this.kind = kind;
        this.v = v;
        this.w = w;
    }

    /** Kind 0: holds the views of a dialog's layout. */
    public t4_2(View convertView) {
        this(convertView, new SparseArray<View>(), 0);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        SparseArray<View> views = (SparseArray<View>) v;
        View view = views.get(viewId);
        if (view == null) {
            view = ((View) w).findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /** Sets a view's click listener. */
    public void D(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }

    /** Sets a text view's text. */
    public void G(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
    }

    /** Kind 18: the export starts behind a loading dialog. */
    @Override
    public void onStart() {
        EditVideoActivity activity = (EditVideoActivity) w;
        activity.loadingDialog = new ProgressDialog(activity);
        activity.loadingDialog.setCancelable(false);
        activity.loadingDialog.setTitle("Please Wait");
        activity.loadingDialog.setMessage("Export video file ...");
        activity.loadingDialog.show();
    }

    @Override
    public void onProgress(int percent) {
    }

    /** Kind 18: the output is scanned into the media store, then the player opens on it. */
    @Override
    public void onComplete() {
        EditVideoActivity activity = (EditVideoActivity) w;
        MediaScannerConnection.scanFile(activity, new String[]{(String) v}, new String[]{"video/mp4"}, new ScanCompletedPlayListener(this, 1));
    }

    @Override
    public void onError(Throwable th) {
        EditVideoActivity activity = (EditVideoActivity) w;
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
