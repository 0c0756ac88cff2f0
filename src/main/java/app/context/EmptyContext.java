/*
 * A single-constant enum, so exactly one EmptyContext value ever exists.
 */
package app.context;

/**
 * The context of work that belongs to nothing in particular.
 */
public enum EmptyContext {
    INSTANCE
}
