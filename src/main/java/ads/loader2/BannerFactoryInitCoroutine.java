/*
 * Coroutine body that hands an activity and a list of ad channels to the banner manager's
 * initFactory, so the manager's setup can run inside a coroutine scope. invoke builds a fresh
 * instance bound to the given continuation through create, runs its body once and returns Unit.
 * The captured manager, activity and channel list are carried unchanged into every new instance.
 */
package ads.loader2;

import android.app.Activity;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import functions.Func2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class BannerFactoryInitCoroutine extends SuspendLambda implements Func2 {

    public final BannerManager bannerManager;

    public final Activity activity;

    public final List adChannels;

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The body's return value is discarded; invoke always returns Unit.
        BannerFactoryInitCoroutine coroutine = (BannerFactoryInitCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public BannerFactoryInitCoroutine(BannerManager bannerManager, Activity activity, List list, Continuation continuation) {
        // Arity 2 matches invoke's scope and continuation arguments.
        super(2, continuation);
        this.bannerManager = bannerManager;
        this.activity = activity;
        this.adChannels = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BannerFactoryInitCoroutine(this.bannerManager, this.activity, this.adChannels, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any initialization starts.
        ResultKt.throwOnFailure(obj);
        this.bannerManager.initFactory(this.activity, this.adChannels);
        return Unit.INSTANCE;
    }
}
