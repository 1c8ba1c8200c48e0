/*
 * Delivers one error to an app AdListener: accept reads the session through the callback's viewRef
 * and calls onError with a new AdapterError built from code and msg.
 */
package events;

import adapter.BaseAdCallback;
import adcore.AdapterError;
import ads.AdSession;
import functional.ActionConsumer;
import listener.AdListener;

/**
 * Tells the app listener of an error its callback's adapter met.
 */
public final class ListenerEvent implements ActionConsumer {
    public final int code;
    public final BaseAdCallback callback;
    public final String msg;
    public final int kind;

    public ListenerEvent(int code, BaseAdCallback callback, String msg, int kind) {
        this.code = code;
        this.callback = callback;
        this.msg = msg;
        this.kind = kind;
    }

    @Override
    public void accept(Object listener) {
        // viewRef must still hold an AdSession at delivery time. The error sent has source 0 and
        // an empty detail.
        AdSession session = (AdSession) callback.viewRef.get();
        ((AdListener) listener).onError(session.adApi, new AdapterError(code, msg, 0, ""));
    }
}
