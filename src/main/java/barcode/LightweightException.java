/*
 * Base for exceptions that are cheap to create. inTestRun records, at class load, whether the
 * surefire test class path property is set.
 */
package barcode;

public abstract class LightweightException extends Exception {
    public static final boolean inTestRun = System.getProperty("surefire.test.class.path") != null;

    public LightweightException() {
    }

    // no stack trace is captured
    public final Throwable fillInStackTrace() {
        return null;
    }
}
