package functions;

import callables.Invokable;

/**
 * Two-argument Invokable; callers must cast the untyped Object result.
 */
public interface Func2 extends Invokable {
    Object invoke(Object arg, Object arg1);
}
