/*
 * Holds the banner load call's state between suspending and resuming. Resuming it calls loadBanner
 * again with this object as the continuation.
 */
package ads.loader2;

import android.app.Activity;
import android.widget.FrameLayout;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class BannerLoadContinuation extends ContinuationImpl {

    public AdLoadManager savedManager;

    public Activity savedActivity;

    public FrameLayout.LayoutParams savedParams;

    public AdStateListener savedListener;

    public int savedIndex;

    public boolean savedFlag;

    /**
     * Value or failure this continuation was resumed with, for loadBanner to read when it
     * continues.
     */
    public Object result;
    public int label;
    public final AdLoadManager adLoadManager;

    public BannerLoadContinuation(AdLoadManager adLoadManager, Continuation continuation) {
        super(continuation);
        this.adLoadManager = adLoadManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed so the suspend function restores its saved state
        this.label |= Integer.MIN_VALUE;
        // Only this object carries the state for the resumed call; the direct arguments are null,
        // zero and false.
        return this.adLoadManager.loadBanner(null, null, 0, null, false, this);
    }
}
