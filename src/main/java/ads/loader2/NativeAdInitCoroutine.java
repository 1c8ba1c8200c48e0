/*
 * Wraps NativeAdExFactory.initFactory(activity, adList) as a two-argument suspend lambda so it can
 * be launched in a coroutine. It completes with Unit and has no suspension point.
 */
package ads.loader2;

import android.app.Activity;

import com.obvavo.ads.factory3.NativeAdExFactory;

import java.util.List;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import functions.Func2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class NativeAdInitCoroutine extends SuspendLambda implements Func2 {
    public final Activity activity;
    public final List adList;
    public final NativeAdExFactory factory;
    public NativeAdInitCoroutine(NativeAdExFactory factory, Activity activity, List adList, Continuation continuation) {
        super(2, continuation);
        this.factory = factory;
        this.activity = activity;
        this.adList = adList;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        Activity activity = this.activity;
        List adList = this.adList;
        return new NativeAdInitCoroutine(factory, activity, adList, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((NativeAdInitCoroutine) this.create((CoroutineScope) scope, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // A failed incoming result is rethrown here, so initFactory is skipped in that case.
        ResultKt.throwOnFailure(value);
        factory.initFactory(activity, adList);
        return Unit.INSTANCE;
    }

}
