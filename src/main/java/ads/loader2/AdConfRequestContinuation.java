package ads.loader2;

import coroutine.ContinuationImpl;
import intrinsics.CoroutineState;
import lang.Result;
import runtime.Continuation;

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
        // A suspended marker passes through unchanged. Any other outcome is wrapped in Result for
        // the caller.
        Object outcome = owner.fetchConf(null, this);
        if (outcome == CoroutineState.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new Result(outcome);
    }
}
