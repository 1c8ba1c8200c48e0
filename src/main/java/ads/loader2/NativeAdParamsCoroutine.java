/*
 * Builds a NativeAdWrapper inside a coroutine. NativeAdExFactory.createTargetAdParams turns the
 * AdChannelGameDTO into a MapWrapper of parameters, and the wrapper built from those parameters
 * and the activity becomes the lambda's result.
 */
package ads.loader2;

import android.app.Activity;

import com.obvavo.ads.core.conf.AdChannelGameDTO;
import com.obvavo.ads.factory3.NativeAdExFactory;
import com.obvavo.core.tool.MapWrapper;

import ads.NativeAdWrapper;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import functions.Func2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class NativeAdParamsCoroutine extends SuspendLambda implements Func2 {
    public final Activity activity;
    public final AdChannelGameDTO adConfig;
    public final NativeAdExFactory factory;
    public NativeAdParamsCoroutine(NativeAdExFactory factory, Activity activity, AdChannelGameDTO adConfig, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.factory = factory;
        this.adConfig = adConfig;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        NativeAdExFactory factory = this.factory;
        AdChannelGameDTO adConfig = this.adConfig;
        return new NativeAdParamsCoroutine(factory, activity, adConfig, completion);
    }

    @Override
    public final Object invoke(Object activity, Object factory) {
        return ((NativeAdParamsCoroutine) this.create((CoroutineScope) (activity), (Continuation) factory)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed incoming result is rethrown here, so neither parameters nor a wrapper are built
        // in that case.
        ResultKt.throwOnFailure(obj);
        MapWrapper adParams = this.factory.createTargetAdParams(adConfig);
        return new NativeAdWrapper(activity, adParams);
    }

}
