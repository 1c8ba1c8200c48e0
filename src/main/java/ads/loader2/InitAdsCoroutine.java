package ads.loader2;

import android.app.Activity;

import kotlinx.coroutines.CoroutineScope;

import java.util.List;

// ~ 广告预加载
public final class InitAdsCoroutine extends y2.h_2 implements d3.p_2 {

    public final FloatAdPreloader loader;
    public final Activity activity;
    public final List items;

    /**
     * Runs the body at once on a fresh copy, ignores its result and always returns t2.k_2.a.
     */
    @Override
    public final Object invoke(Object o, Object v) {
        InitAdsCoroutine coroutine = (InitAdsCoroutine) create((CoroutineScope) o, (w2.e) v);
        t2.k_2 r = t2.k_2.a;
        coroutine.invokeSuspend(r);
        return r;
    }

    public InitAdsCoroutine(FloatAdPreloader factory, Activity activity, List list, w2.e completion) {
        super(2, completion);
        this.loader = factory;
        this.activity = activity;
        this.items = list;
    }

    /**
     * Preloads every entry of items for activity through the loader.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        k1.b.O(result);
        FloatAdPreloader.preloadAll(loader, activity, items);
        return t2.k_2.a;
    }

    @Override
    public final w2.e create(Object obj, w2.e completion) {
        Activity needUpdateAdapter = activity;
        List updateList = items;
        InitAdsCoroutine coroutine = new InitAdsCoroutine(loader, needUpdateAdapter, updateList, completion);
        return coroutine;
    }

}
