/*
 * Narrows Kotlin's Function4 to Object, leaving a four-argument invoke for Java implementers.
 */
package functions;

import kotlin.jvm.functions.Function4;

public interface Func4 extends Function4<Object,Object,Object,Object,Object> {
    Object invoke(Object arg, Object arg1, Object arg2, Object arg3);
}
