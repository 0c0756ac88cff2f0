package coroutines;

import scheduling.SchedulerDispatcher;

/**
 * Stand-in for the coroutine library's scope: the dispatcher that blocks launched in it run on.
 */
public final class CoroutineScope {
    public final SchedulerDispatcher dispatcher;

    public CoroutineScope(SchedulerDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
