package ads.loader2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

/**
 * Keeps fetchConf's state between resumptions.
 */
public final class AdConfRequestContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final AdManager owner;

    public AdConfRequestContinuation(AdManager adManager, Continuation completion) {
        super(completion);
        this.owner = adManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // A suspended marker passes through unchanged. Any other outcome is returned to the caller
        // as it is.
        Object outcome = owner.fetchConf(null, this);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return outcome;
    }
}
