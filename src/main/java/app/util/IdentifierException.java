/*
 * A checked exception for a failed device id query, built from either a message or a cause.
 */
package app.util;

/**
 * A device id query that failed.
 */
public class IdentifierException extends Exception {
    public IdentifierException(String message) {
        super(message);
    }

    public IdentifierException(Throwable cause) {
        super(cause);
    }
}
