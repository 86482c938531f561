/*
 * A click listener on home that starts the MyVideo screen and then sets the slide animations;
 * overridePendingTransition must follow startActivity to apply to that transition.
 */
package helpers;

import android.content.Intent;
import android.view.View;

import com.calrodor.blureditor.BlurHome;
import com.calrodor.blureditor.R;
import com.calrodor.blureditor.myvideo.MyVideo;

/** Opens the list of videos the app has saved. */
public final class MyVideosClickListener implements View.OnClickListener {
    public final BlurHome home;

    public MyVideosClickListener(BlurHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        home.startActivity(new Intent(home, MyVideo.class));
        home.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
}
