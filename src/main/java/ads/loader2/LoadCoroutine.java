/*
 * Resumption object for FloatAdPreloader.loadNativeFloatAd, holding the resumed value, a label and
 * slots for a preloader and an activity.
 */
package ads.loader2;

import android.app.Activity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadCoroutine extends ContinuationImpl {

    public final FloatAdPreloader owner;
    public Object result;
    public FloatAdPreloader loader;
    public Activity activity;
    public int label;

    public LoadCoroutine(FloatAdPreloader factory, Continuation continuation) {
        super(continuation);
        this.owner = factory;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters loadNativeFloatAd with itself as the continuation and passes its return value,
        // suspension marker included, straight up.
        return owner.loadNativeFloatAd(null, this);
    }

}
