package scheduling;

import java.util.concurrent.Executor;

/**
 * Stand-in for the coroutine library's dispatcher: hands each block to the executor it wraps.
 */
public class SchedulerDispatcher {
    public final Executor executor;

    public SchedulerDispatcher(Executor executor) {
        this.executor = executor;
    }

    /**
     * The context names what the block belongs to; this dispatcher runs every block alike.
     */
    public void dispatch(Object context, Runnable block) {
        // A rejected task throws here; kotlinx's executor dispatcher cancels the job instead.
        executor.execute(block);
    }
}
