/*
 * Single-slot holder; volatile makes a value submitted on one thread visible to readers on others.
 */
package app.sink;

/**
 * Holds the latest value submitted to it.
 */
public final class ValueSink {
    private volatile Object value;

    public void submit(Object value) {
        this.value = value;
    }

    public Object current() {
        return value;
    }
}
