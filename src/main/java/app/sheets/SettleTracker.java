/*
 * Schedules sheet settling on the next animation frame; repeated calls before it runs only change
 * the target state.
 */
package app.sheets;

import android.view.View;

import app.runnables.DispatchRunnable;

/**
 * Keeps a sheet settling toward targetState, one animation frame at a time, while pending.
 */
public final class SettleTracker {
    public final Object owner;
    public final View view;
    public int targetState;
    public boolean pending;

    public SettleTracker(Object owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    public void continueSettlingTo(int state) {
        targetState = state;
        // pending stops a second post while one is queued; this class never clears it.
        if (!pending) {
            pending = true;
            view.postOnAnimation(new DispatchRunnable(10, this));
        }
    }
}
