/*
 * Holds a suspended AdManager.takeAdId call: its saved list, manager and placement id, the state
 * label, and the value delivered on resumption. invokeSuspend hands that value back by calling
 * takeAdId again.
 */
package ads.loader2;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class AdConfContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public List adList;
    public AdManager manager;
    public String placementId;

    public final AdManager owner;

    public AdConfContinuation(AdManager manager, Continuation completion) {
        super(completion);
        this.owner = manager;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.owner.takeAdId(null, null, this);
    }
}
