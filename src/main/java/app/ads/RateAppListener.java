package app.ads;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calrodor.blureditor.playvideo.PlayVideoActivity;

public final class RateAppListener implements View.OnClickListener {
    public final PlayVideoActivity activity;
    public final Dialog dialog;

    public RateAppListener(PlayVideoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The package name comes from the running app, so the store listing always matches the
        // installed build.
        Uri uri =
                Uri.parse("market://details?id=" + activity.getPackageName());
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException unused) {
            // No store app on the device: there is nothing to open.
        }
        // The dialog is closed after the store intent has been started, or found unhandled.
        dialog.dismiss();
    }
}
