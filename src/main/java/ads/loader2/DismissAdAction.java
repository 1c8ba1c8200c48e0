/*
 * Coroutine block that hides a NativeAdWrapper. invoke builds a fresh instance through create on
 * each call and runs its body at once, returning Unit. The body never suspends, so a single
 * invokeSuspend pass finishes the work.
 */
package ads.loader2;

import ads.NativeAdWrapper;
import functions.Func2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

public final class DismissAdAction extends SuspendLambda implements Func2 {
	public final NativeAdWrapper ad;

	public DismissAdAction(NativeAdWrapper nativeAdWrapper, Continuation continuation) {
		super(2, continuation);
		this.ad = nativeAdWrapper;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		return new DismissAdAction(this.ad, continuation);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		// Rethrows if the coroutine was resumed with a failure, before the ad is touched.
		ResultKt.throwOnFailure(obj);
		this.ad.hide();
		return Unit.INSTANCE;
	}

	@Override
	public final Object invoke(Object coroutineScope, Object continuation) {
		DismissAdAction action = (DismissAdAction) create((CoroutineScope) coroutineScope, (Continuation) continuation);
		Unit unit = Unit.INSTANCE;
		action.invokeSuspend(unit);
		return unit;
	}
}
