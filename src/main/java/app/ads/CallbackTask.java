package app.ads;

import app.net.SimpleCallback;

/** Tells a SimpleCallback that its request ended, with no value. */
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
