/*
 * Holds the banner manager's loadBanners state between suspending and resuming, including the
 * current used-ad node. Resuming it calls loadBanners again with this object.
 */
package ads.loader2;

import android.app.Activity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ManagerContinuation extends ContinuationImpl {

    public BannerManager savedManager;

    public Activity savedActivity;

    public UsedAdNode savedNode;

    /**
     * Value or failure this continuation was resumed with.
     */
    public Object result;
    public int label;
    public final BannerManager bannerManager;

    public ManagerContinuation(BannerManager bannerManager, Continuation continuation) {
        super(continuation);
        this.bannerManager = bannerManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed so the suspend function restores its saved state
        this.label |= Integer.MIN_VALUE;
        // The direct arguments are null; the state travels in this object.
        return this.bannerManager.loadBanners(null, null, this);
    }
}
