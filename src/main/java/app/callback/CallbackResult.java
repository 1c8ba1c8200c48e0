package app.callback;

/**
 * The details of a ResultCallback outcome; it carries none.
 */
public final class CallbackResult {
}
