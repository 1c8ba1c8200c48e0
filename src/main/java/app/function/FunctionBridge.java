package app.function;

import java.util.function.Function;

public interface FunctionBridge extends Function {
    void dispatchEvent(Object[] eventArgs);

    /**
     * key must be an Object[]; otherwise apply throws ClassCastException.
     */
    @Override
    default Object apply(Object key) {
        dispatchEvent((Object[]) key);
        return null;
    }
}
