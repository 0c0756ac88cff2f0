/*
 * A ConcurrentLinkedQueue, so threads can add and poll tasks without locking, paired with the
 * dispatcher that runs them.
 */
package app.tasks;

import java.util.concurrent.ConcurrentLinkedQueue;

import scheduling.SchedulerDispatcher;

/**
 * Tasks waiting to run, and the dispatcher that runs them.
 */
public final class TaskQueue extends ConcurrentLinkedQueue<Runnable> {
    public final SchedulerDispatcher dispatcher;

    public TaskQueue(SchedulerDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
