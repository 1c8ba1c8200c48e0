/*
 * Coroutine block that hides a NativeAdWrapper only when isShow reports it visible, so running it
 * on an ad that is already hidden does nothing. invoke creates a fresh instance per call through
 * create and runs the body immediately, returning Unit.
 */
package ads.loader2;

import ads.NativeAdWrapper;
import functions.Func2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

public final class HideAdIfShowingAction extends SuspendLambda implements Func2 {
	public final NativeAdWrapper ad;

	public HideAdIfShowingAction(NativeAdWrapper nativeAdWrapper, Continuation callback) {
		super(2, callback);
		this.ad = nativeAdWrapper;
	}

	@Override
	public final Continuation create(Object obj, Continuation callback) {
		return new HideAdIfShowingAction(this.ad, callback);
	}

	@Override
	public final Object invoke(Object coroutineScope, Object callback) {
		HideAdIfShowingAction action = (HideAdIfShowingAction) create((CoroutineScope) coroutineScope, (Continuation) callback);
		Unit unit = Unit.INSTANCE;
		action.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		ResultKt.throwOnFailure(obj);
		NativeAdWrapper nativeAdWrapper = this.ad;
		// The isShow check keeps hide from being called on an ad that is not showing.
		if (nativeAdWrapper.isShow()) {
			nativeAdWrapper.hide();
		}
		return Unit.INSTANCE;
	}
}
