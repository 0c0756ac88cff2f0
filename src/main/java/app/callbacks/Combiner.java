package app.callbacks;

import kotlin.Function;

/**
 * A {@link Callback} taking two objects and returning a result.
 */
public interface Combiner extends Function<Object> {
    /**
     * Merges two objects into one result; argument order may matter.
     */
    Object combine(Object objA, Object objB);
}
