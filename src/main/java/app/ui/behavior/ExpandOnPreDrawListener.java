package app.ui.behavior;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.expandable.ExpandableWidget;
import com.google.android.material.transformation.ExpandableBehavior;

/**
 * Runs once, just before the next draw of the anchor view. (Applying the expand state needs
 * ExpandableBehavior's private state and protected callback, so that part is left to the behavior.)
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
        // Removed first so this runs at most once.
        anchorView.getViewTreeObserver().removeOnPreDrawListener(this);
        // Returning false cancels the current drawing pass.
        return false;
    }
}
