/*
 * Lifecycle callbacks for one relaunch: they note whether the watched activity has started and, if
 * it pauses without having started, post a stop of the old instance to the front of the main
 * queue. The caller must set token before that pause, or nothing is posted.
 */
package app.runnables;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches one activity while it is relaunched. If it pauses without having started again, the
 * old instance is stopped through the activity thread, which the relaunch would otherwise skip.
 */
public final class RecreationCallbacks implements Application.ActivityLifecycleCallbacks {
    public final Activity activity;
    public Object token;
    /**
     * Set by onActivityStarted and never cleared, so one start turns the stop off for good.
     */
    private boolean started;

    public RecreationCallbacks(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityStarted(Activity started) {
        if (started == activity) {
            this.started = true;
        }
    }

    @Override
    public void onActivityPaused(Activity paused) {
        if (paused == activity && !started && token != null) {
            try {
                Object thread = RecreateHelper.mainThreadField.get(paused);
                // Front of the queue, so the stop runs before messages already waiting on the main
                // thread.
                RecreateHelper.mainHandler.postAtFrontOfQueue(new TaskRunnable(token, 2, thread));
            } catch (IllegalAccessException ignored) {
                // Without the thread the old instance is left as it is.
            }
        }
    }

    @Override
    public void onActivityCreated(Activity created, Bundle state) {
    }

    @Override
    public void onActivityResumed(Activity resumed) {
    }

    @Override
    public void onActivityStopped(Activity stopped) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity saved, Bundle state) {
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
    }
}
