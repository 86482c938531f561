package permissionlisteners;

import android.app.Activity;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.calrodor.blureditor.PrivacyPolicy;

/** A link in the consent sentence that opens the privacy policy screen. */
public class PrivacySpan extends ClickableSpan {
    public final Activity activity;

    public PrivacySpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // No transition override here, unlike the privacy button, so the default animation plays.
        activity.startActivity(new Intent(activity, PrivacyPolicy.class));
    }
}
