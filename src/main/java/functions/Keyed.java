package functions;

import callables.Invokable;

/**
 * Adds no methods beyond those inherited from Invokable.
 */
public interface Keyed extends Invokable {
}
