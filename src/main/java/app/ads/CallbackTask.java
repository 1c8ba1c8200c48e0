package app.ads;

import app.net.SimpleCallback;

/**
 * Calls a callback with no value, as a task for the main thread.
 */
public final class CallbackTask implements Runnable {
    public final SimpleCallback callback;

    public CallbackTask(SimpleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.call(null);
    }
}
