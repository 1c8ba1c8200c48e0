package ads.loader2;

import ads.NativeAdWrapper;
import functions.Func2;
import kotlinx.coroutines.CoroutineScope;
import ktbase.UnitValue;
import ktlambda.SuspendBlock;
import ktruntime.SuspendContinuation;
import ktutil.KtUtil;

/**
 * Suspend block that always hides the wrapped ad. Unlike HideAdIfShowingAction, it does not check
 * isShow first.
 */
public final class DismissAdAction extends SuspendBlock implements Func2 {
	public final NativeAdWrapper ad;

	public DismissAdAction(NativeAdWrapper nativeAdWrapper, SuspendContinuation continuation) {
		super(2, continuation);
		this.ad = nativeAdWrapper;
	}

	@Override
	public final SuspendContinuation create(Object obj, SuspendContinuation continuation) {
		return new DismissAdAction(this.ad, continuation);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		// Rethrows when the coroutine was resumed with a failure, so hide() is never reached after
		// an error.
		KtUtil.throwOnFailure(obj);
		this.ad.hide();
		return UnitValue.INSTANCE;
	}

	@Override
	public final Object invoke(Object coroutineScope, Object continuation) {
		// Each invocation gets a fresh instance with its own continuation, while the captured ad
		// is shared.
		DismissAdAction action = (DismissAdAction) create((CoroutineScope) coroutineScope, (SuspendContinuation) continuation);
		UnitValue unit = UnitValue.INSTANCE;
		action.invokeSuspend(unit);
		return unit;
	}
}
