/*
 * A two-argument suspend lambda that builds a NativeIconAdWrapper for one game. The loader turns
 * the game into target ad parameters, and the wrapper is made from the activity and those
 * parameters. invoke makes a fresh copy through create and runs that copy's body with Unit. The
 * activity, loader and game are carried unchanged into every copy.
 */
package ads.loader2;

import functions.Func2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.app.Activity;

import ads.NativeIconAdWrapper;
import com.obvavo.ads.core.conf.AdChannelGameDTO;
import com.obvavo.core.tool.MapWrapper;
import kotlinx.coroutines.CoroutineScope;

// ~ 预加载: 创建对象
public final class NativeIconAdCreator extends SuspendLambda implements Func2 {

    public final Activity activity;
    public final AdLoadManager loader;
    public final AdChannelGameDTO gameDto;

    /**
     * Binds a fresh copy to the given continuation and runs the body at once.
     */
    @Override
    public final Object invoke(Object o, Object v) {
        // The first argument must be a CoroutineScope or the cast throws ClassCastException.
        // create then ignores it.
        return ((NativeIconAdCreator) create((CoroutineScope) o, (Continuation) v)).invokeSuspend(Unit.INSTANCE);
    }

    public NativeIconAdCreator(Activity activity, AdChannelGameDTO gameDto, AdLoadManager loader, Continuation continuation) {
        // Arity 2 matches the Func2 this implements. The argument order puts gameDto before
        // loader.
        super(2, continuation);
        this.activity = activity;
        this.loader = loader;
        this.gameDto = gameDto;
    }

    /**
     * The body never suspends. It builds the native icon ad from the loader's target parameters
     * for gameDto and returns it.
     */
    @Override
    public final Object invokeSuspend(Object v) {
        // A failed Result passed in is rethrown here, before any parameters are built.
        ResultKt.throwOnFailure(v);
        MapWrapper arg0 = loader.createTargetAdParams(gameDto);
        return new NativeIconAdWrapper(activity, arg0);
    }

    @Override
    public final Continuation create(Object v, Continuation continuation) {
        AdLoadManager loader = this.loader;
        AdChannelGameDTO gameDto = this.gameDto;
        return new NativeIconAdCreator(activity, gameDto, loader, continuation);
    }

}
