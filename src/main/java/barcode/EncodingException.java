/*
 * Checked exception for encoding failures. It can be built empty, with a message, or wrapping an
 * UnsupportedEncodingException as its cause.
 */
package barcode;

import java.io.UnsupportedEncodingException;

public final class EncodingException extends Exception {
    public EncodingException() {
    }

    public EncodingException(String message) {
        super(message);
    }

    public EncodingException(UnsupportedEncodingException cause) {
        super(cause);
    }
}
