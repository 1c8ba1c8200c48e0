/*
 * Two static helpers: a null-or-empty test for strings, and UTF-8 encoding of a string into bytes.
 */
package app.codec;

import java.nio.charset.StandardCharsets;

/** String helpers of the report-settings decoding. */
public final class CodecUtils {
    private CodecUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
