package coroutines;

import java.util.concurrent.Executors;

import scheduling.SchedulerDispatcher;

/**
 * Stand-in for the coroutine library's default dispatcher: a pool of background threads.
 */
public final class DispatcherHolder {
    private DispatcherHolder() {}

    /**
     * Unbounded, whereas the real default dispatcher is sized to the CPU cores.
     */
    public static final SchedulerDispatcher defaultDispatcher =
            new SchedulerDispatcher(Executors.newCachedThreadPool());
}
