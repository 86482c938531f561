/*
 * Click handler that closes the MyVideo screen by finishing the activity it was created with.
 */
package app.videolist;

import android.view.View;

import com.calrodor.blureditor.myvideo.MyVideo;

public final class BackClickListener implements View.OnClickListener {
    public final MyVideo activity;

    public BackClickListener(MyVideo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
