package androidx.activity;

/**
 * Stand-in for a private holder of AndroidX Activity: a runnable waiting for its turn, cleared
 * once it has run.
 */
public final class PendingRunnableHolder {
    public Runnable runnable;

    public PendingRunnableHolder(Runnable runnable) {
        this.runnable = runnable;
    }
}
