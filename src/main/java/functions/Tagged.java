/*
 * Memberless marker interface typing implementers as Kotlin functions that return Object.
 */
package functions;

import kotlin.Function;

public interface Tagged extends Function<Object> {
}
