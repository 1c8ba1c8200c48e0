/*
 * Narrows Kotlin's Function3 to Object, leaving a three-argument invoke for Java implementers.
 */
package functions;

import kotlin.jvm.functions.Function3;

public interface Func3 extends Function3<Object,Object,Object,Object> {
    Object invoke(Object arg, Object arg1, Object arg2);
}
