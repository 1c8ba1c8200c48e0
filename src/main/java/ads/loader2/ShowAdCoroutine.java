/*
 * Coroutine body that hides a native icon ad. create makes a new instance for the same ad bound to
 * the given completion, and invoke runs that copy's body at once. There is no suspension point, so
 * the ad is hidden before invoke returns.
 */
package ads.loader2;

import functions.Func2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import ads.NativeIconAdWrapper;
import kotlinx.coroutines.CoroutineScope;

// ~ 不显示
public final class ShowAdCoroutine extends SuspendLambda implements Func2 {

    public final NativeIconAdWrapper ad;

    public ShowAdCoroutine(NativeIconAdWrapper ad, Continuation continuation) {
        super(2, continuation);
        this.ad = ad;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown before the ad is touched.
        ResultKt.throwOnFailure(obj);
        NativeIconAdWrapper ad = this.ad;
        // hide is called only while isShow reports the ad as shown, so running this on a hidden ad
        // does nothing.
        if (ad.isShow()) {
            ad.hide();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ShowAdCoroutine(ad, completion);
    }

    /**
     * Runs the body on a fresh copy and always returns Unit.INSTANCE, whatever the body returns.
     */
    @Override
    public final Object invoke(Object o, Object v) {
        ShowAdCoroutine coroutine = (ShowAdCoroutine) create((CoroutineScope) o, (Continuation) v);
        Unit r = Unit.INSTANCE;
        coroutine.invokeSuspend(r);
        return r;
    }

}
