package ads.loader2;

import android.app.Activity;

import ads.FloatIconAdWrapper;
import com.obvavo.ads.core.conf.AdChannelGameDTO;
import com.obvavo.core.tool.MapWrapper;
import kotlinx.coroutines.CoroutineScope;

/**
 * 预加载: 创建对象
 */
public final class NativeAdCreator extends y2.h_2 implements d3.p_2 {

    public final Activity activity;
    public final FloatAdPreloader factory;
    public final AdChannelGameDTO gameDto;

    /**
     * Binds a fresh copy to the given continuation and runs the body at once.
     */
    @Override
    public final Object invoke(Object o, Object v) {
        return ((NativeAdCreator) create((CoroutineScope) o, (w2.e) v)).invokeSuspend(t2.k_2.a);
    }

    public NativeAdCreator(Activity activity, AdChannelGameDTO gameDto, FloatAdPreloader factory, w2.e continuation) {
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
        k1.b.O(result);
        MapWrapper arg0 = factory.createTargetAdParams(gameDto);
        return new FloatIconAdWrapper(activity, arg0);
    }

    @Override
    public final w2.e create(Object v, w2.e continuation) {
        FloatAdPreloader factory = this.factory;
        AdChannelGameDTO gameDto = this.gameDto;
        return new NativeAdCreator(activity, gameDto, factory, continuation);
    }

}
