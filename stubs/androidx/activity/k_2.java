package androidx.activity;

/**
 * Stand-in for a private reporter of AndroidX Activity: a(k_2) tells its listener that the
 * activity is fully drawn.
 */
public final class k_2 {
    public final Runnable listener;

    public k_2(Runnable listener) {
        this.listener = listener;
    }

    public static void a(k_2 reporter) {
        reporter.listener.run();
    }
}
