package app.callback;

/**
 * The details of a ResultCallback outcome; the first commit reads none.
 */
public final class CallbackResult {
}
