/*
 * Builds a plain-text send intent with the app's name as subject; the text is the share line
 * followed, on a new line, by a store link made from the package name.
 */
package helpers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calrodor.blureditor.R;

/** Shares the app: a chooser with a line of text and the app's store link. */
public final class ShareAppClickListener implements View.OnClickListener {
    public final Activity activity;

    public ShareAppClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        send.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app_text)
                + "\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // The chooser, titled share_app, lets the user pick among the apps that accept plain text.
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_app)));
    }
}
