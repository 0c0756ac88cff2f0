/*
 * Slides a view toward a fixed left edge in halving steps until it lands exactly on it.
 */
package app.drag;

import android.view.View;

/**
 * Settles a view toward a target left edge, half the remaining way per step.
 */
public final class DragHelper {
    public final View view;
    public final int targetLeft;

    public DragHelper(View view, int targetLeft) {
        this.view = view;
        this.targetLeft = targetLeft;
    }

    /**
     * Moves one step; true while the view is still short of its target.
     */
    public boolean continueSettling() {
        int remaining = targetLeft - view.getLeft();
        if (remaining == 0) {
            return false;
        }
        // Halving rounds toward zero, so a gap of 1 or -1 would give 0 and the whole gap is taken
        // instead; a gap of 5 moves 2, 1, 1, then the last 1.
        view.offsetLeftAndRight(remaining / 2 != 0 ? remaining / 2 : remaining);
        return view.getLeft() != targetLeft;
    }
}
