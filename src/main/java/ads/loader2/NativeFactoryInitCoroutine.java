/*
 * Coroutine body that passes an activity and a list of ad channels to the native ad factory's
 * initFactory, so its setup can run in a coroutine scope. invoke creates a fresh instance bound to
 * the given continuation, runs the body once and returns Unit. The factory, activity and list are
 * carried unchanged into each new instance.
 */
package ads.loader2;

import android.app.Activity;

import com.obvavo.ads.factory3.NativeAdFactory;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import functions.Func2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class NativeFactoryInitCoroutine extends SuspendLambda implements Func2 {

    public final NativeAdFactory nativeAdFactory;

    public final Activity activity;

    public final List adChannels;

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The body's result is discarded; Unit is returned in every case.
        NativeFactoryInitCoroutine coroutine = (NativeFactoryInitCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public NativeFactoryInitCoroutine(NativeAdFactory nativeAdFactory, Activity activity, List list, Continuation continuation) {
        // Arity 2 matches invoke's scope and continuation arguments.
        super(2, continuation);
        this.nativeAdFactory = nativeAdFactory;
        this.activity = activity;
        this.adChannels = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NativeFactoryInitCoroutine(this.nativeAdFactory, this.activity, this.adChannels, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resumption is rethrown before initFactory is reached.
        ResultKt.throwOnFailure(obj);
        Activity currentActivity = this.activity;
        List list = this.adChannels;
        this.nativeAdFactory.initFactory(currentActivity, list);
        return Unit.INSTANCE;
    }
}
