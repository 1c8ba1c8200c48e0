package functions;

import callables.Invokable;

/**
 * Three-argument Invokable; callers must cast the untyped Object result.
 */
public interface Func3 extends Invokable {
    Object invoke(Object arg, Object arg1, Object arg2);
}
