/*
 * Coroutine body that passes an activity and a config list to AdLoadManager.initFactory. create
 * copies the captured loader, activity and list into a new instance bound to the given completion,
 * and invoke runs that copy's body straight away. The body has no suspension point, so initFactory
 * finishes within the call.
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

public final class ConfigInitCoroutine extends SuspendLambda implements Func2 {

    public final AdLoadManager loader;
    public final Activity activity;
    public final List configs;

    public ConfigInitCoroutine(AdLoadManager loader, Activity activity, List configs, Continuation completion) {
        super(2, completion);
        this.loader = loader;
        this.activity = activity;
        this.configs = configs;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, so initFactory runs only on a
        // normal start.
        ResultKt.throwOnFailure(result);
        loader.initFactory(activity, configs);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        Activity activity = this.activity;
        List configs = this.configs;
        // The scope value is not kept; copies differ only in their completion.
        return new ConfigInitCoroutine(loader, activity, configs, completion);
    }

    /**
     * Runs the body on a fresh copy, ignores its result and always returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        ConfigInitCoroutine coroutine = (ConfigInitCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit r = Unit.INSTANCE;
        coroutine.invokeSuspend(r);
        return r;
    }

}
