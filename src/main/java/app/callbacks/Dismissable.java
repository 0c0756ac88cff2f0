/*
 * Member-less marker interface extending Kotlin's Function with an Object result.
 */
package app.callbacks;

import kotlin.Function;

public interface Dismissable extends Function<Object> {
}
