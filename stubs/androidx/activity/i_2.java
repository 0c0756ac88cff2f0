package androidx.activity;

/**
 * Stand-in for a private holder of AndroidX Activity: a runnable waiting for its turn, cleared
 * once it has run.
 */
public final class i_2 {
    public Runnable b;

    public i_2(Runnable b) {
        this.b = b;
    }
}
