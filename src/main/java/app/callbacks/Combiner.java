package app.callbacks;

import function.Callback;

/**
 * A {@link Callback} taking two objects and returning a result.
 */
public interface Combiner extends Callback {
    /**
     * Merges two objects into one result; argument order may matter.
     */
    Object combine(Object objA, Object objB);
}
