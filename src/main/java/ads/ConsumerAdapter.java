package ads;

import functions.l;
import events.ValueConsumer;
import functional.ActionConsumer;
import w2.g_2;

/**
 * Runs the same invoke for every kind.
 */
public final class ConsumerAdapter implements ActionConsumer, ValueConsumer {
    public final l action;
    public final int kind;

    public ConsumerAdapter(l func1, int i) {
        this.kind = i;
        this.action = func1;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        l func1 = this.action;
        // Both branches are identical, so kind changes nothing here.
        switch (i) {
            case 2:
                g_2.h(func1);
                func1.invoke(obj);
                break;
            default:
                g_2.h(func1);
                func1.invoke(obj);
                break;
        }
    }
}
