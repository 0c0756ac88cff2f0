package androidx.lifecycle;

/**
 * Stand-in for AndroidX Lifecycle's process-wide owner: started (a) and resumed (b) counters,
 * whether ON_PAUSE (c) and ON_STOP (d) were sent, and its registry (f).
 */
public final class B_2 implements LifecycleOwner {
    public int a;
    public int b;
    public boolean c;
    public boolean d;
    public final LifecycleRegistry f = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return f;
    }
}
