/*
 * A single-method callback that carries no details of the failure.
 */
package app.tool;

/**
 * Told when a guarded block failed.
 */
public interface ErrorHandler {
    void onError();
}
