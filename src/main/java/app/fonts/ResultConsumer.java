/*
 * Single-method callback that receives a finished request's result as a plain Object.
 */
package app.fonts;

/**
 * Takes the result of a finished request.
 */
public interface ResultConsumer {
    void accept(Object result);
}
