/*
 * Narrows Kotlin's Function1 to Object so Java code implements a one-argument invoke.
 */
package functions;

import kotlin.jvm.functions.Function1;

public interface Func1 extends Function1<Object,Object> {
    Object invoke(Object arg);
}
