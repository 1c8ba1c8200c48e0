/*
 * Reports an outcome as a success flag plus a CallbackResult.
 */
package app.callback;

public interface ResultCallback {

    void onResult(boolean success, CallbackResult result);
}
