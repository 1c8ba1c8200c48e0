package functions;

import callables.Invokable;

/**
 * Four-argument Invokable; callers must cast the untyped Object result.
 */
public interface Func4 extends Invokable {
    Object invoke(Object arg, Object arg1, Object arg2, Object arg3);
}
