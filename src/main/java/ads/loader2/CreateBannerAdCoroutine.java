/*
 * Coroutine body that builds one banner ad for one ad channel. The banner manager turns the
 * channel configuration into target parameters, and a new BannerAd is constructed from them for
 * the activity. Unlike the Unit-returning bodies, invoke here passes the body's result back, so
 * the caller receives the new BannerAd.
 */
package ads.loader2;

import android.app.Activity;

import com.obvavo.ads.BannerAd;
import com.obvavo.ads.core.conf.AdChannelGameDTO;
import com.obvavo.core.tool.MapWrapper;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import functions.Func2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class CreateBannerAdCoroutine extends SuspendLambda implements Func2 {

    public final Activity activity;

    public final BannerManager bannerManager;

    public final AdChannelGameDTO adChannelGameDTO;

    public CreateBannerAdCoroutine(Activity activity, AdChannelGameDTO adChannelGameDTO, BannerManager bannerManager, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.bannerManager = bannerManager;
        this.adChannelGameDTO = adChannelGameDTO;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CreateBannerAdCoroutine(this.activity, this.adChannelGameDTO, this.bannerManager, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // create yields a new instance bound to the caller's continuation, and its invokeSuspend
        // result, the BannerAd, is returned directly.
        return ((CreateBannerAdCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        BannerManager manager = this.bannerManager;
        AdChannelGameDTO channel = this.adChannelGameDTO;
        Activity currentActivity = this.activity;
        // Nothing in this body suspends, so the ad is built and returned in a single pass.
        MapWrapper createTargetAdParams = manager.createTargetAdParams(channel);
        return new BannerAd(currentActivity, createTargetAdParams);
    }
}
