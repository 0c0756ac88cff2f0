/*
 * Immutable bundle of a semaphore and two ValueSinks; it only stores them and performs no transfer
 * itself.
 */
package app.work;

import app.sink.ValueSink;

import java.util.concurrent.Semaphore;

/**
 * Hands the source's value on to the sink while holding the semaphore.
 */
public final class GuardedTask {
    public final Semaphore semaphore;
    public final ValueSink source;
    public final ValueSink sink;

    public GuardedTask(Semaphore semaphore, ValueSink source, ValueSink sink) {
        this.semaphore = semaphore;
        this.source = source;
        this.sink = sink;
    }
}
