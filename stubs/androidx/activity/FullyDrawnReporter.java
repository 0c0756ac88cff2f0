package androidx.activity;

/**
 * Stand-in for AndroidX Activity's fully-drawn reporter: report(reporter) tells its listener that
 * the activity is fully drawn.
 */
public final class FullyDrawnReporter {
    public final Runnable listener;

    public FullyDrawnReporter(Runnable listener) {
        this.listener = listener;
    }

    public static void report(FullyDrawnReporter reporter) {
        // Runs the listener at once, with no wait for pending reporters as in AndroidX.
        reporter.listener.run();
    }
}
