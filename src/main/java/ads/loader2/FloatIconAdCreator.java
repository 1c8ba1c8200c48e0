/*
 * A two-argument coroutine lambda that builds a FloatIconAdWrapper for gameDto from the
 * preloader's target parameters. invoke makes a copy bound to the given continuation through
 * create and runs its body once. The body never suspends, so invoke returns the wrapper itself and
 * never a suspension marker.
 */
package ads.loader2;

import functions.Func2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.app.Activity;

import ads.FloatIconAdWrapper;
import com.obvavo.ads.core.conf.AdChannelGameDTO;
import com.obvavo.core.tool.MapWrapper;
import kotlinx.coroutines.CoroutineScope;

/**
 * 预加载: 创建对象
 */
public final class FloatIconAdCreator extends SuspendLambda implements Func2 {

    public final Activity activity;
    public final FloatAdPreloader factory;
    public final AdChannelGameDTO gameDto;

    /**
     * Binds a fresh copy to the given continuation and runs the body at once.
     */
    @Override
    public final Object invoke(Object o, Object v) {
        // The first argument is cast to CoroutineScope, but create does not keep it.
        return ((FloatIconAdCreator) create((CoroutineScope) o, (Continuation) v)).invokeSuspend(Unit.INSTANCE);
    }

    public FloatIconAdCreator(Activity activity, AdChannelGameDTO gameDto, FloatAdPreloader factory, Continuation continuation) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, continuation);
        this.activity = activity;
        this.factory = factory;
        this.gameDto = gameDto;
    }

    /**
     * The body never suspends. It builds the float icon ad from the factory's target parameters
     * for gameDto and returns it.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        // A failure handed in as the result is rethrown before anything is built.
        ResultKt.throwOnFailure(result);
        MapWrapper arg0 = factory.createTargetAdParams(gameDto);
        return new FloatIconAdWrapper(activity, arg0);
    }

    @Override
    public final Continuation create(Object v, Continuation continuation) {
        FloatAdPreloader factory = this.factory;
        AdChannelGameDTO gameDto = this.gameDto;
        // Each call builds a new instance from this one's fields, so one lambda can be run many
        // times; the constructor takes gameDto before factory.
        return new FloatIconAdCreator(activity, gameDto, factory, continuation);
    }

}
