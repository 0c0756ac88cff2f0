/*
 * FutureTask whose execute runs the work once; later calls do nothing, and get() yields its result
 * or failure.
 */
package app.work;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Work whose result can be waited for; execute() does it.
 */
public final class PendingTask extends FutureTask<Object> {
    public PendingTask(Callable<Object> work) {
        super(work);
    }

    public void execute() {
        run();
    }
}
