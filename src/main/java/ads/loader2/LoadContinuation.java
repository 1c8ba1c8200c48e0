/*
 * Resumption object for AdManager.fetchAdConf: when resumed, it keeps the incoming value in result
 * and calls fetchAdConf again with itself as the continuation.
 */
package ads.loader2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {

    public final AdManager owner;
    public int label;
    public Object result;

    public LoadContinuation(AdManager adManager, Continuation continuation) {
        super(continuation);
        this.owner = adManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering, with null as the first argument; the
        // other bits of label stay as they were.
        this.label |= Integer.MIN_VALUE;
        Object fetchAdConf = owner.fetchAdConf(null, this);
        // The suspend marker is passed straight up; any other result is returned as it is.
        if (fetchAdConf == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return fetchAdConf;
        }
        return fetchAdConf;
    }

}
