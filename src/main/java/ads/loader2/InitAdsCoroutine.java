/*
 * Coroutine body that passes an activity and a list to FloatAdPreloader.initFactory. create copies
 * the captured preloader, activity and list into a new instance bound to the given completion, and
 * invoke builds such a copy and runs its body at once. The body never suspends, so initFactory
 * finishes before invoke returns.
 */
package ads.loader2;

import functions.Func2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.app.Activity;

import kotlinx.coroutines.CoroutineScope;

import java.util.List;

// ~ 广告预加载
public final class InitAdsCoroutine extends SuspendLambda implements Func2 {

    public final FloatAdPreloader loader;
    public final Activity activity;
    public final List items;

    /**
     * Runs the body at once on a fresh copy, ignores its result and always returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object o, Object v) {
        InitAdsCoroutine coroutine = (InitAdsCoroutine) create((CoroutineScope) o, (Continuation) v);
        Unit r = Unit.INSTANCE;
        coroutine.invokeSuspend(r);
        return r;
    }

    public InitAdsCoroutine(FloatAdPreloader factory, Activity activity, List list, Continuation completion) {
        super(2, completion);
        this.loader = factory;
        this.activity = activity;
        this.items = list;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when resumed with a failed result, so initFactory is not reached in that case.
        ResultKt.throwOnFailure(result);
        loader.initFactory(activity, items);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        Activity needUpdateAdapter = activity;
        List updateList = items;
        // The scope argument is ignored; copies differ only in their completion.
        InitAdsCoroutine coroutine = new InitAdsCoroutine(loader, needUpdateAdapter, updateList, completion);
        return coroutine;
    }

}
