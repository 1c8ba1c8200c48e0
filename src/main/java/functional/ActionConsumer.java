/*
 * Takes an untyped argument; each implementer casts it to what it needs, as ListenerEvent does.
 */
package functional;

/**
 * An action on one value.
 */
public interface ActionConsumer {
    void accept(Object obj);
}
