/*
 * Coroutine body that builds a native ad wrapper for one ad channel. The native factory derives
 * target parameters from the channel configuration, and a new NativeAdWrapper is made for the
 * activity from them. invoke returns that wrapper to the caller instead of Unit.
 */
package ads.loader2;

import android.app.Activity;

import com.obvavo.ads.core.conf.AdChannelGameDTO;
import com.obvavo.ads.factory3.NativeAdFactory;
import com.obvavo.core.tool.MapWrapper;

import kotlinx.coroutines.CoroutineScope;
import ads.NativeAdWrapper;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import functions.Func2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class CreateNativeAdCoroutine extends SuspendLambda implements Func2 {

    public final Activity activity;

    public final NativeAdFactory nativeAdFactory;

    public final AdChannelGameDTO adChannelGameDTO;

    public CreateNativeAdCoroutine(NativeAdFactory nativeAdFactory, Activity activity, AdChannelGameDTO adChannelGameDTO, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.nativeAdFactory = nativeAdFactory;
        this.adChannelGameDTO = adChannelGameDTO;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CreateNativeAdCoroutine(this.nativeAdFactory, this.activity, this.adChannelGameDTO, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // A new instance bound to the caller's continuation runs the body, and the NativeAdWrapper
        // it returns is passed straight back.
        return ((CreateNativeAdCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Nothing here suspends, so the parameters and the wrapper are produced in one pass.
        MapWrapper createTargetAdParams = this.nativeAdFactory.createTargetAdParams(this.adChannelGameDTO);
        Activity currentActivity = this.activity;
        return new NativeAdWrapper(currentActivity, createTargetAdParams);
    }
}
