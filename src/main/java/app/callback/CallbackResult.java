package app.callback;

/**
 * The details of a ResultCallback outcome; nothing reads them yet.
 */
public final class CallbackResult {
}
