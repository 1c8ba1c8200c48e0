/*
 * Builds an InterstitialAdWrapper inside a coroutine. IntersAdFactory.createTargetAdParams turns
 * the AdChannelGameDTO into a MapWrapper of parameters, and the wrapper built from those
 * parameters and the activity becomes the lambda's result.
 */
package ads.loader2;

import android.app.Activity;

import com.obvavo.ads.core.conf.AdChannelGameDTO;
import com.obvavo.ads.factory3.IntersAdFactory;
import com.obvavo.core.tool.MapWrapper;

import ads.InterstitialAdWrapper;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import functions.Func2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class IntersAdParamsCoroutine extends SuspendLambda implements Func2 {
    public final Activity activity;
    public final AdChannelGameDTO adConfig;
    public final IntersAdFactory factory;
    public IntersAdParamsCoroutine(IntersAdFactory factory, Activity activity, AdChannelGameDTO adConfig, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.factory = factory;
        this.adConfig = adConfig;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        IntersAdFactory factory = this.factory;
        AdChannelGameDTO adConfig = this.adConfig;
        return new IntersAdParamsCoroutine(factory, activity, adConfig, completion);
    }

    @Override
    public final Object invoke(Object activity, Object completion) {
        return ((IntersAdParamsCoroutine)this.create((CoroutineScope)(activity), (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // A failed incoming result is rethrown here, so neither parameters nor a wrapper are built
        // in that case.
        ResultKt.throwOnFailure(value);
        MapWrapper adParams = this.factory.createTargetAdParams(adConfig);
        return new InterstitialAdWrapper(activity, adParams);
    }

}
