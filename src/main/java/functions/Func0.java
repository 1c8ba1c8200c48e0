package functions;

import callables.Invokable;

/**
 * Invokable that takes no arguments and returns an untyped Object.
 */
public interface Func0 extends Invokable {
    Object invoke();
}
