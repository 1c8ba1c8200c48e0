package functions;

import callables.Invokable;

/**
 * Single-argument Invokable; the argument and the result are untyped Objects.
 */
public interface Func1 extends Invokable {
    Object invoke(Object arg);
}
