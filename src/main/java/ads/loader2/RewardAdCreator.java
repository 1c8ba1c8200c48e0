/*
 * Coroutine body that builds a reward video ad wrapper for an activity, using the factory's target
 * ad parameters for one game channel config. create copies the captured factory, activity and
 * config into a new instance bound to the given completion.
 */
package ads.loader2;

import android.app.Activity;

import ads.RewardVideoAdWrapper;
import com.obvavo.ads.core.conf.AdChannelGameDTO;
import com.obvavo.ads.factory3.RewardAdFactory;
import com.obvavo.core.tool.MapWrapper;
import kotlinx.coroutines.CoroutineScope;
import functions.Func2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

// ~ 激励预加载: 创建对象
public final class RewardAdCreator extends SuspendLambda implements Func2 {

    public final Activity activity;
    public final RewardAdFactory factory;
    public final AdChannelGameDTO gameDto;

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Unlike the other coroutine bodies here, invoke returns the body's result, the new
        // RewardVideoAdWrapper, rather than Unit.
        return ((RewardAdCreator) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    public RewardAdCreator(RewardAdFactory factory, Activity activity, AdChannelGameDTO gameDto, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.factory = factory;
        this.gameDto = gameDto;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Adds 5000 under ad_time_out_key to the map from createTargetAdParams before the wrapper
        // is built; throwOnFailure above rethrows first if the coroutine was resumed with a
        // failure.
        MapWrapper arg0 = factory.createTargetAdParams(gameDto).put("ad_time_out_key", new Integer(5000));
        return new RewardVideoAdWrapper(activity, arg0);
    }

    @Override
    public final Continuation create(Object p1, Continuation continuation) {
        RewardAdFactory factory = this.factory;
        AdChannelGameDTO gameDto = this.gameDto;
        // The scope argument p1 is not used.
        return new RewardAdCreator(factory, activity, gameDto, continuation);
    }

}
