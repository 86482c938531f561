/*
 * A click listener that starts the PrivacyPolicy screen and swaps the default transition for
 * slide_in and slide_out, which takes effect because it is called right after startActivity.
 */
package helpers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calrodor.blureditor.PrivacyPolicy;
import com.calrodor.blureditor.R;

/** Opens the privacy policy screen. */
public final class PrivacyClickListener implements View.OnClickListener {
    public final Activity activity;

    public PrivacyClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, PrivacyPolicy.class));
        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
}
