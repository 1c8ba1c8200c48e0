/*
 * Narrows Kotlin's Function2 to Object, leaving a two-argument invoke for Java implementers.
 */
package functions;

import kotlin.jvm.functions.Function2;

public interface Func2 extends Function2<Object,Object,Object> {
    Object invoke(Object arg, Object arg1);
}
