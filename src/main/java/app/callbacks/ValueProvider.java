package app.callbacks;

import function.Callback;

/**
 * A {@link Callback} that returns a value.
 */
public interface ValueProvider extends Callback {
    /**
     * Returns the provided value. Its type is up to the implementation.
     */
    Object getValue();
}
