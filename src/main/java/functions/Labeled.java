/*
 * Marker interface with no members, typed as a Kotlin function whose result is Object.
 */
package functions;

import kotlin.Function;

public interface Labeled extends Function<Object> {
}
