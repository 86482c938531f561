package results;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.calrodor.blureditor.BlurHome;
import com.calrodor.blureditor.playvideo.PlayVideoActivity;

/**
 * Result of a system prompt launched from an intent sender. Kind 3: the delete request of
 * PlayVideoActivity; once the user allows it the video is gone, so home opens as after a direct
 * delete.
 */
public final class IntentSenderResultHandler implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Object target;

    public IntentSenderResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 3:
                PlayVideoActivity activity = (PlayVideoActivity) target;
                // A cancelled or refused prompt leaves the video in place, so this screen stays
                // open.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = new Intent(activity, BlurHome.class);
                    // CLEAR_TOP reuses an existing home and drops the screens above it, so Back
                    // cannot return to the deleted video.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                }
                return;
            // Other kinds ignore the result.
            default:
                return;
        }
    }
}
