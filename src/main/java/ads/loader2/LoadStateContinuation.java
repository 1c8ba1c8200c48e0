package ads.loader2;

import android.app.Activity;
import ads.AdApi;
import functions.Func1;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Saved state of a suspended showAd call (the cache load); the fields keep its locals across suspension.
 */
public final class LoadStateContinuation extends ContinuationImpl {
	public AdApi adItem;
	public Activity activity;
	public AdLoadManager loader;
	public Object result;
	public boolean resumed;
	public int retryCount;
	public Func1 callback;
	public int stateFlags;
	public final AdLoadManager outer;

	public LoadStateContinuation(AdLoadManager adLoadManager, Continuation continuation) {
		super(continuation);
		this.outer = adLoadManager;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		// Keeps the value this frame was resumed with so the continued load can read it.
		this.result = obj;
		// Marks the frame as resumed before re-entering the suspending load.
		this.stateFlags |= Integer.MIN_VALUE;
		return this.outer.showAd(null, null, false, null, this);
	}
}
