package app.callbacks;

import kotlin.Function;

/**
 * A {@link Callback} that returns a value.
 */
public interface ValueProvider extends Function<Object> {
    /**
     * Returns the provided value. Its type is up to the implementation.
     */
    Object getValue();
}
