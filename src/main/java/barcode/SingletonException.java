/*
 * A single shared instance; because it has no stack trace, the same object can be thrown
 * repeatedly.
 */
package barcode;

public final class SingletonException extends LightweightException {
    public static final SingletonException INSTANCE = new SingletonException();
}
