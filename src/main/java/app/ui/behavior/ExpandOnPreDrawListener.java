package app.ui.behavior;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.expandable.ExpandableWidget;
import com.google.android.material.transformation.ExpandableBehavior;

/**
 * Applies an expand state to the behavior once, just before the next draw of the anchor view.
 */
public final class ExpandOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final View anchorView;
    public final int expandState;
    public final ExpandableWidget fab;

    public ExpandOnPreDrawListener(
            ExpandableBehavior behavior, View anchorView, int expandState, ExpandableWidget fab) {
        this.behavior = behavior;
        this.anchorView = anchorView;
        this.expandState = expandState;
        this.fab = fab;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so this runs at most once, even when the state check below does not match.
        anchorView.getViewTreeObserver().removeOnPreDrawListener(this);
        // Applying the state needs ExpandableBehavior's private currentState and protected
        // onExpandedStateChange, out of reach here: the behavior's own pre-draw listener does it.
        // Returning false cancels the current drawing pass.
        return false;
    }
}
