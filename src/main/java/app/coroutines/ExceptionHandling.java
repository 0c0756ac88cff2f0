/*
 * Logs a failed task's context and throwable at error level under the TaskQueue tag, then returns
 * so other work can go on.
 */
package app.coroutines;

import android.util.Log;

public final class ExceptionHandling {
    private ExceptionHandling() {}

    /**
     * Reports a task's failure; the caller goes on with its next task.
     */
    public static void handleException(Object context, Throwable exception) {
        Log.e("TaskQueue", "Task failed in " + context, exception);
    }
}
