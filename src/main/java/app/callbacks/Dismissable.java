package app.callbacks;

import function.Callback;

/**
 * Marker with no methods; only its type sets it apart.
 */
public interface Dismissable extends Callback {
}
