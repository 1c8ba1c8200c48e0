/*
 * Coroutine body that hides a native ad wrapper, but only while the wrapper reports that it is
 * shown. invoke builds a fresh instance for the given continuation, runs the body once and returns
 * Unit.
 */
package ads.loader2;

import kotlinx.coroutines.CoroutineScope;

import ads.NativeAdWrapper;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import functions.Func2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class HideNativeAdCoroutine extends SuspendLambda implements Func2 {

    public final NativeAdWrapper nativeAdWrapper;

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        HideNativeAdCoroutine coroutine = (HideNativeAdCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        NativeAdWrapper nativeAd = this.nativeAdWrapper;
        // The isShow check makes this a no-op for an ad that is already hidden or was never shown,
        // so hide is not called on it.
        if (nativeAd.isShow()) {
            nativeAd.hide();
        }
        return Unit.INSTANCE;
    }

    public HideNativeAdCoroutine(NativeAdWrapper nativeAdWrapper, Continuation continuation) {
        super(2, continuation);
        this.nativeAdWrapper = nativeAdWrapper;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HideNativeAdCoroutine(this.nativeAdWrapper, continuation);
    }
}
