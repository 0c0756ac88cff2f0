package dispatch;

import android.os.Handler;
import android.os.Looper;

import scheduling.SchedulerDispatcher;

/**
 * Stand-in for the coroutine library's main dispatcher: posts each block to the main looper.
 */
public final class MainDispatcherHolder {
    private MainDispatcherHolder() {}

    public static final SchedulerDispatcher dispatcher =
            new SchedulerDispatcher(new Handler(Looper.getMainLooper())::post);
}
