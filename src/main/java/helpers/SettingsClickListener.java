package helpers;

import android.content.Intent;
import android.view.View;

import com.calrodor.blureditor.BlurHome;
import com.calrodor.blureditor.BlurSettings;
import com.calrodor.blureditor.R;

/**
 * The home header's second button. The header is the player's (share and delete), but home holds
 * no video to delete: the button opens the settings screen, whose close button goes back with
 * the reverse slide.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final BlurHome home;

    public SettingsClickListener(BlurHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        home.startActivity(new Intent(home, BlurSettings.class));
        // Must come straight after startActivity for the slide to replace the default transition
        // of this launch.
        home.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
}
