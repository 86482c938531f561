package helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Opens the app's store page on the web, where it can be liked and reviewed. */
public final class LikeUsClickListener implements View.OnClickListener {
    public final Activity activity;

    public LikeUsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // An https store link can be opened by a browser as well as by the store app.
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
