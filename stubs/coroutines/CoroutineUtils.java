package coroutines;

import app.callbacks.Combiner;

import scheduling.SchedulerDispatcher;

/**
 * Stand-in for the coroutine library's scope builder and launch.
 */
public final class CoroutineUtils {
    private CoroutineUtils() {}

    public static CoroutineScope createScope(SchedulerDispatcher dispatcher) {
        return new CoroutineScope(dispatcher);
    }

    /**
     * Runs the block with the scope and no continuation on the scope's dispatcher.
     */
    public static void launch(CoroutineScope scope, Combiner block) {
        // Returns no Job, unlike kotlinx launch, so nothing can cancel it.
        scope.dispatcher.dispatch(scope, () -> block.combine(scope, null));
    }
}
