/*
 * Keeps the suspended state of BaseAdManager.updateRemoteAdCof. On resumption the outcome goes
 * into value, not result, the sign bit of label is set, and updateRemoteAdCof is called again with
 * false and this object.
 */
package ads.loader2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class RemoteAdConfContinuation extends ContinuationImpl {
    public Object value;
    public int label;
    public boolean flag;
    public Object result;
    public BaseAdManager source;

    public final BaseAdManager owner;

    public RemoteAdConfContinuation(BaseAdManager manager, Continuation completion) {
        super(completion);
        this.owner = manager;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.value = outcome;
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateRemoteAdCof(false, this);
    }
}
