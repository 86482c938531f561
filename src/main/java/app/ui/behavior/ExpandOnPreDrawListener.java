package app.ui.behavior;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

/**
 * Applies an expand state to the behavior once, just before the next draw of the anchor view.
 */
public final class ExpandOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final View anchorView;
    public final int expandState;
    public final k8.a_2 fab;

    public ExpandOnPreDrawListener(
            ExpandableBehavior behavior, View anchorView, int expandState, k8.a_2 fab) {
        this.behavior = behavior;
        this.anchorView = anchorView;
        this.expandState = expandState;
        this.fab = fab;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so this runs at most once, even when the state check below does not match.
        anchorView.getViewTreeObserver().removeOnPreDrawListener(this);
        ExpandableBehavior behavior = this.behavior;
        // Only apply the state if it did not change before the first draw.
        if (behavior.u == expandState) {
            // fab must be a FloatingActionButton, because it is cast both to View and to
            // FloatingActionButton.
            behavior.w((View) fab, anchorView, ((FloatingActionButton) fab).I.a, false);
        }
        // Returning false cancels the current drawing pass.
        return false;
    }
}
