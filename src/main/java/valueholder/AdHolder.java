/*
 * Wraps one nullable value so callers can act on it without null checks. dispatch runs an action
 * only when the value is set, and perform maps the value into a new holder.
 */
package valueholder;

import functional.ActionConsumer;
import functional.Transformer;

/**
 * A one-value slot (an app listener, a loaded ad, a view) that actions run on only while it is
 * filled.
 */
public class AdHolder {
    public Object value;

    public AdHolder() {
    }

    public static AdHolder of(Object value) {
        AdHolder holder = new AdHolder();
        holder.value = value;
        return holder;
    }

    /**
     * Hands the value to the action, when there is one.
     */
    public void dispatch(ActionConsumer action) {
        Object current = this.value;
        if (current != null) {
            action.accept(current);
        }
    }

    /**
     * A new slot with the transformed value; empty stays empty.
     */
    public AdHolder perform(Transformer transformer) {
        Object current = this.value;
        // A transformer that returns null gives a holder that is empty too, so later perform and
        // dispatch calls on it do nothing.
        return current != null ? of(transformer.apply(current)) : new AdHolder();
    }

    public boolean hasValue() {
        return this.value != null;
    }

    public Object get() {
        return this.value;
    }
}
