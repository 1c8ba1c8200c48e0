/*
 * Adapts a Func1 to ActionConsumer by handing each accepted object to the function's invoke.
 */
package ads;

import functions.Func1;
import functional.ActionConsumer;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumerAdapter implements ActionConsumer {
    public final Func1 action;
    public final int kind;

    public ConsumerAdapter(Func1 func1, int i) {
        this.kind = i;
        this.action = func1;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Func1 func1 = this.action;
        // Both branches run the same steps, so kind does not change what accept does.
        switch (i) {
            case 2:
                // Fails at once if the stored function is null, before invoke is reached.
                Intrinsics.checkNotNull(func1);
                func1.invoke(obj);
                break;
            default:
                Intrinsics.checkNotNull(func1);
                func1.invoke(obj);
                break;
        }
    }
}
