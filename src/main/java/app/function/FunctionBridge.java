package app.function;

import java.util.function.Function;

import ad.bridge.AdCallbackHandler;

public interface FunctionBridge extends Function {

    /**
     * Implementors must also be an AdCallbackHandler and key must be an Object[]; otherwise apply
     * throws ClassCastException.
     */
    @Override
    default Object apply(Object key) {
        ((AdCallbackHandler) this).dispatchEvent((Object[]) key);
        return null;
    }
}
