package androidx.appcompat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;

import com.calrodor.blureditor.BlurHome;
import com.calrodor.blureditor.R;
import com.calrodor.blureditor.initialization.BlurInitialization;
import com.calrodor.blureditor.initialization.BlurPermission;

/** The app's animation-end listeners; {@code kind} picks what happens when the animation ends. */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final int kind;
    /**
     * Its type depends on kind: BlurInitialization for 5, PuzzleSelectorActivity for 3 and
     * PuzzleSingleActivity for 4.
     */
    public final Object target;

    public AnimationEndListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 5: {
                // The splash is over: home when the media permissions are held, else ask for them.
                BlurInitialization activity = (BlurInitialization) target;
                Class<?> next = com.bumptech.glide.AppUtils.hasPermissions(activity, BlurInitialization.PERMISSIONS)
                        ? BlurHome.class : BlurPermission.class;
                activity.startActivity(new Intent(activity, next));
                // Called right after startActivity, so the fade applies to this transition.
                activity.overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out);
                // Finishing removes the splash from the back stack, so Back does not return to it.
                activity.finish();
                return;
            }
            case 3:
                // The album panel's hide animation ended: the panel goes.
                ((com.calrodor.blureditor.evsalix.ui.PuzzleSelectorActivity) target).albumPanel.setVisibility(android.view.View.GONE);
                return;
            // The same as kind 3, for the single-puzzle screen.
            case 4:
                ((com.calrodor.blureditor.evsalix.ui.PuzzleSingleActivity) target).albumPanel.setVisibility(android.view.View.GONE);
                return;
            // Any other kind does nothing when its animation ends.
            default:
        }
    }
}
