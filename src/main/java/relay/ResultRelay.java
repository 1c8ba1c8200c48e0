/*
 * Being a Runnable, it can be handed to a thread or handler. run casts value by code: it is read
 * as a String for 1 and 3, and as an Exception for every other code, including codes outside 1 to
 * 4.
 */
package relay;

import agreement.OaidResultCallback;

/**
 * Hands an advertising id query's outcome to its callback: codes 1 and 3 carry the id, 2 and 4
 * the error.
 */
public final class ResultRelay implements Runnable {
    public final Object provider;
    public final OaidResultCallback callback;
    public final Object value;
    public final int code;

    public ResultRelay(Object provider, OaidResultCallback callback, Object value, int code) {
        this.provider = provider;
        this.callback = callback;
        this.value = value;
        this.code = code;
    }

    @Override
    public final void run() {
        if (this.code == 1 || this.code == 3) {
            this.callback.onSuccess((String) this.value);
        } else {
            this.callback.onFailure((Exception) this.value);
        }
    }
}
