/*
 * Narrows Kotlin's Function0 to Object so a Java lambda implements a plain no-argument invoke.
 */
package functions;

import kotlin.jvm.functions.Function0;

public interface Func0 extends Function0<Object> {
    Object invoke();
}
