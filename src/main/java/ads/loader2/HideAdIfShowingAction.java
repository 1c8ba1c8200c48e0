package ads.loader2;

import ads.NativeAdWrapper;
import functions.Func2;
import kotlinx.coroutines.CoroutineScope;
import ktbase.UnitValue;
import ktlambda.SuspendBlock;
import ktruntime.SuspendContinuation;
import ktutil.KtUtil;

/**
 * Suspend block that hides the wrapped ad only when isShow() reports it shown, so running it on a
 * hidden ad does nothing.
 */
public final class HideAdIfShowingAction extends SuspendBlock implements Func2 {
	public final NativeAdWrapper ad;

	public HideAdIfShowingAction(NativeAdWrapper nativeAdWrapper, SuspendContinuation callback) {
		super(2, callback);
		this.ad = nativeAdWrapper;
	}

	@Override
	public final SuspendContinuation create(Object obj, SuspendContinuation callback) {
		return new HideAdIfShowingAction(this.ad, callback);
	}

	@Override
	public final Object invoke(Object coroutineScope, Object callback) {
		HideAdIfShowingAction action = (HideAdIfShowingAction) create((CoroutineScope) coroutineScope, (SuspendContinuation) callback);
		UnitValue unit = UnitValue.INSTANCE;
		action.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		// Rethrows a failed resume result before the ad is touched.
		KtUtil.throwOnFailure(obj);
		NativeAdWrapper nativeAdWrapper = this.ad;
		if (nativeAdWrapper.isShow()) {
			nativeAdWrapper.hide();
		}
		return UnitValue.INSTANCE;
	}
}
