/*
 * Coroutine body that hides a native ad wrapper without first checking whether it is shown, unlike
 * the hide coroutine. invoke builds a fresh instance for the given continuation, runs the body
 * once and returns Unit.
 */
package ads.loader2;

import kotlinx.coroutines.CoroutineScope;

import ads.NativeAdWrapper;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import functions.Func2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class NativeAdDestroyCoroutine extends SuspendLambda implements Func2 {

    public final NativeAdWrapper nativeAdWrapper;

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // A new instance bound to the caller's continuation does the work, and the body's return
        // value is dropped in favour of Unit.
        NativeAdDestroyCoroutine coroutine = (NativeAdDestroyCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public NativeAdDestroyCoroutine(NativeAdWrapper nativeAdWrapper, Continuation continuation) {
        super(2, continuation);
        this.nativeAdWrapper = nativeAdWrapper;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NativeAdDestroyCoroutine(this.nativeAdWrapper, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resumption is rethrown here, and then hide is not called.
        ResultKt.throwOnFailure(obj);
        this.nativeAdWrapper.hide();
        return Unit.INSTANCE;
    }
}
