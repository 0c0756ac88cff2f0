/*
 * Exercises TaskRunnable, whose constructors take different targets together with a kind number
 * and pick the job from them. The tests cover lifecycle callbacks and their recreation token,
 * listeners for font and result callbacks, a task queue that runs a bounded batch inline, and a
 * swipe behavior that settles over animation frames. Each test runs a single job synchronously and
 * then checks the state it left behind, idling the looper where the job posts more work.
 */
package app.runnables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import app.drag.DragHelper;
import app.fontcallbacks.FontRequestHolder;
import app.tasks.TaskQueue;

import com.devrinth.launchpad.activities.SettingsActivity;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import scheduling.SchedulerDispatcher;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    @Test
    public void recreationCallbacksStopAPausedInstanceWhileRegistered() throws Exception {
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = settings.get();
        RecreationCallbacks callbacks = new RecreationCallbacks(activity);
        // The token is read by reflection, and kind 0 must store that same object in the
        // callbacks.
        Object token = RecreateHelper.tokenField.get(activity);
        new TaskRunnable(callbacks, 0, token).run();
        assertSame(token, callbacks.token);

        activity.getApplication().registerActivityLifecycleCallbacks(callbacks);
        // After this kind 1 run, the pause below leaves the activity at STARTED, so the registered
        // callbacks no longer act on it.
        new TaskRunnable(activity.getApplication(), callbacks, 1, false).run();
        settings.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Lifecycle.State.STARTED, activity.getLifecycle().getCurrentState());

        // Registering again makes the next pause drive the activity down to CREATED.
        activity.getApplication().registerActivityLifecycleCallbacks(callbacks);
        settings.resume().pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Lifecycle.State.CREATED, activity.getLifecycle().getCurrentState());
    }

    @Test
    public void resultsReachTheirListeners() {
        Typeface[] retrieved = new Typeface[1];
        new TaskRunnable(new FontRequestHolder(typeface -> retrieved[0] = typeface), 3, Typeface.SERIF).run();
        assertSame(Typeface.SERIF, retrieved[0]);
        // A holder without a listener is run to show that a null listener doesn't throw.
        new TaskRunnable(new FontRequestHolder(null), 3, Typeface.SERIF).run();

        Object[] accepted = new Object[1];
        // The cast picks the ResultConsumer constructor, and kind 4 hands "done" to it.
        new TaskRunnable((app.fonts.ResultConsumer) result -> accepted[0] = result, 4, "done").run();
        assertEquals("done", accepted[0]);
    }

    @Test
    public void queueRunsSixteenInlineAndHandsTheRestBack() {
        List<Runnable> dispatched = new ArrayList<>();
        TaskQueue queue = new TaskQueue(new SchedulerDispatcher(dispatched::add));
        int[] ran = {0};
        for (int task = 1; task < 20; task++) {
            // Nineteen tasks are queued, numbered 1 to 19, and task 5 throws.
            queue.add(task == 5 ? () -> { throw new IllegalStateException("task 5"); } : () -> ran[0]++);
        }
        new TaskRunnable((Runnable) () -> ran[0]++, 5, queue).run();
        // Sixteen items run inline, counting the runnable passed in. Task 5's exception is logged
        // once and doesn't stop the batch, so the counter reaches 15 and one remaining batch goes
        // to the dispatcher.
        assertEquals(15, ran[0]);
        assertEquals(1, ShadowLog.getLogsForTag("TaskQueue").size());
        assertEquals(1, dispatched.size());
        dispatched.get(0).run();
        // Running the handed-back batch covers the last four increments, bringing the counter to
        // 19. It needs no second dispatch, so the dispatched list still holds one item.
        assertEquals(19, ran[0]);
        assertEquals(1, dispatched.size());
    }

    @Test
    public void swipeKeepsSettlingOnAnimationFrames() {
        View card = Device.shownView();
        SwipeDismissBehavior behavior = new SwipeDismissBehavior();
        // The card settles toward a left edge of -64. After one second of frames it is there, and
        // continueSettling reports that there is nothing left to do.
        behavior.viewDragHelper = new DragHelper(card, -64);
        new TaskRunnable(behavior, card, false).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(-64, card.getLeft());
        assertFalse(behavior.viewDragHelper.continueSettling());
    }
}
