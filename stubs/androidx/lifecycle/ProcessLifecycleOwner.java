package androidx.lifecycle;

/**
 * Stand-in for AndroidX Lifecycle's process-wide owner: its started and resumed counters, whether
 * ON_PAUSE and ON_STOP were sent, and its registry.
 */
public final class ProcessLifecycleOwner implements LifecycleOwner {
    /**
     * Set only from outside, unlike AndroidX, which counts activities itself.
     */
    public int startedCounter;
    public int resumedCounter;
    public boolean pauseSent;
    public boolean stopSent;
    public final LifecycleRegistry registry = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
