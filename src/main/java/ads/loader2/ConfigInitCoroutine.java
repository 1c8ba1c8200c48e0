package ads.loader2;

import android.app.Activity;

import kotlinx.coroutines.CoroutineScope;

import java.util.List;

public final class ConfigInitCoroutine extends y2.h_2 implements d3.p_2 {

    public final AdLoadManager loader;
    public final Activity activity;
    public final List configs;

    public ConfigInitCoroutine(AdLoadManager loader, Activity activity, List configs, w2.e completion) {
        super(2, completion);
        this.loader = loader;
        this.activity = activity;
        this.configs = configs;
    }

    /**
     * Initialises every entry of configs for activity through the loader.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        k1.b.O(result);
        AdLoadManager.initConfigs(loader, activity, configs);
        return t2.k_2.a;
    }

    @Override
    public final w2.e create(Object value, w2.e completion) {
        Activity activity = this.activity;
        List configs = this.configs;
        return new ConfigInitCoroutine(loader, activity, configs, completion);
    }

    /**
     * Runs the body on a fresh copy, ignores its result and always returns t2.k_2.a.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        ConfigInitCoroutine coroutine = (ConfigInitCoroutine) create((CoroutineScope) p1, (w2.e) p2);
        t2.k_2 r = t2.k_2.a;
        coroutine.invokeSuspend(r);
        return r;
    }

}
