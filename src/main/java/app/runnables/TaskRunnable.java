/*
 * Runs one deferred action chosen by a kind code, with a target and an argument whose roles depend
 * on the kind. Kinds 0 and 1 store a token in, and unregister, the recreation callbacks that
 * DispatchRunnable posts. Kind 2 invokes a reflective stop method, kinds 3 and 4 deliver a
 * typeface or a value, and kind 5 drains a task queue. Any other kind steps a swipe-dismiss settle
 * animation each frame.
 */
package app.runnables;

import android.app.Application;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

import app.callbacks.TypefaceListener;
import app.context.EmptyContext;
import app.coroutines.ExceptionHandling;
import app.drag.DragHelper;
import app.fontcallbacks.FontRequestHolder;
import app.fonts.ResultConsumer;
import app.tasks.TaskQueue;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.lang.reflect.Method;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object argument;
    /**
     * Not final because the queue-draining kind replaces it with each next task it polls.
     */
    public Object target;

    public TaskRunnable(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    /**
     * Stores its first parameter as argument and its second as target, the reverse of the other
     * constructor's order; the boolean is not stored.
     */
    public TaskRunnable(Object obj, Object obj2, int i, boolean z) {
        this.kind = i;
        this.argument = obj;
        this.target = obj2;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object subject = this.target;
        Object param = this.argument;
        switch (i) {
            case 0:
                ((RecreationCallbacks) subject).token = param;
                return;
            case 1:
                ((Application) param).unregisterActivityLifecycleCallbacks((RecreationCallbacks) subject);
                return;
            case 2:
                try {
                    Method method = RecreateHelper.performStopWithReason;
                    if (method != null) {
                        // performStopWithReason is preferred and passed a reason string; without
                        // it the two-argument performStop is used.
                        method.invoke(param, subject, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        RecreateHelper.performStop.invoke(param, subject, Boolean.FALSE);
                    }
                    return;
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. An IllegalStateException or a message-less RuntimeException
                    // returns quietly, and any other throwable is logged.
                    if (e.getClass() != RuntimeException.class || e.getMessage() == null || !e.getMessage().startsWith("Unable to stop")) {
                        return;
                    } else {
                        throw e;
                    }
                } catch (Throwable th) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th);
                    return;
                }
            case 3:
                FontRequestHolder holder = (FontRequestHolder) subject;
                TypefaceListener listener = (TypefaceListener) holder.callback;
                if (listener != null) {
                    listener.onTypefaceRetrieved((Typeface) param);
                    return;
                }
                return;
            case 4:
                ((ResultConsumer) subject).accept(param);
                return;
            case 5:
                // Runs up to 16 queued tasks inline, then hands the rest back to the dispatcher.
                int count = 0;
                TaskQueue queue;
                do {
                    try {
                        ((Runnable) this.target).run();
                    } catch (Throwable th) {
                        // A failing task is reported through the exception handler and does not
                        // stop the loop.
                        ExceptionHandling.handleException(EmptyContext.INSTANCE, th);
                    }
                    queue = (TaskQueue) param;
                    Runnable next = queue.poll();
                    if (next == null) {
                        return;
                    }
                    // The polled task is kept in target so that a later re-dispatch of this
                    // runnable resumes with it.
                    this.target = next;
                } while (++count < 16);
                // Reached after 16 tasks have run: target then holds the 17th, which runs when the
                // dispatcher executes this runnable again.
                queue.dispatcher.dispatch(queue, this);
                return;
            default:
                DragHelper dragHelper = ((SwipeDismissBehavior) param).viewDragHelper;
                // While the drag helper keeps settling, the runnable reposts itself on the view's
                // next animation frame; it stops once the helper is null or reports no more
                // motion.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    View view = (View) subject;
                    view.postOnAnimation(this);
                    return;
                }
                return;
        }
    }

    /**
     * Sets kind 6, which reaches the default branch; the boolean is not stored.
     */
    public TaskRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean z) {
        this.kind = 6;
        this.argument = swipeDismissBehavior;
        this.target = view;
    }
}
