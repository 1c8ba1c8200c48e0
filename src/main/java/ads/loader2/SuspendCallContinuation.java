/*
 * Holds the preloader's state between suspending and resuming: preloader, activity, callback and
 * index. Resuming it calls preloadWithCallback again with this object as the continuation.
 */
package ads.loader2;

import android.app.Activity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import functions.Func1;
import kotlin.coroutines.Continuation;

public final class SuspendCallContinuation extends ContinuationImpl {

    public FloatAdPreloader savedPreloader;

    public Activity savedActivity;

    public Func1 savedCallback;

    public int savedIndex;

    /**
     * Value or failure this continuation was resumed with.
     */
    public Object result;
    public int label;
    public final FloatAdPreloader floatAdPreloader;

    public SuspendCallContinuation(FloatAdPreloader floatAdPreloader, Continuation continuation) {
        super(continuation);
        this.floatAdPreloader = floatAdPreloader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed so the suspend function restores its saved state
        this.label |= Integer.MIN_VALUE;
        // The direct arguments are null; the state travels in this object.
        return this.floatAdPreloader.preloadWithCallback(null, null, this);
    }
}
