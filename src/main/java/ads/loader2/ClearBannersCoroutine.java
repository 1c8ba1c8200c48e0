/*
 * Coroutine body that tears down every banner held by a banner manager and resets the activity's
 * banner container. It closes each stored ad, empties the manager's map, then removes all child
 * views from the container and hides it. invoke creates a fresh instance for the given
 * continuation, runs the body once and returns Unit.
 */
package ads.loader2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.obvavo.ads.BannerAd;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import functions.Func2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class ClearBannersCoroutine extends SuspendLambda implements Func2 {

    public final BannerManager bannerManager;

    public final Activity activity;

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ClearBannersCoroutine coroutine = (ClearBannersCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        BannerManager manager = this.bannerManager;
        Activity currentActivity = this.activity;
        // Ads are closed before the map is cleared, so none is dropped while still open. With an
        // empty map the loop does nothing, and the container is still reset.
        for (Map.Entry entry : (Set<Map.Entry>) (Set) manager.banners.entrySet()) {
            ((BannerAd) entry.getValue()).api.closeAd();
        }
        manager.banners.clear();
        FrameLayout container = BannerManager.getContainer(currentActivity);
        container.removeAllViews();
        // 8 is View.GONE, so the emptied container takes no layout space.
        container.setVisibility(8);
        return Unit.INSTANCE;
    }

    public ClearBannersCoroutine(BannerManager bannerManager, Activity activity, Continuation continuation) {
        super(2, continuation);
        this.bannerManager = bannerManager;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearBannersCoroutine(bannerManager, activity, continuation);
    }
}
