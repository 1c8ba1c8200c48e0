/*
 * Resumption object for NativeAdExFactory.preLoadNativeAd; besides the resumed value and label, it
 * has public slots for an activity, a Func1 callback, a factory and an int state.
 */
package ads.loader2;

import android.app.Activity;

import com.obvavo.ads.factory3.NativeAdExFactory;

import functions.Func1;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// ~ 内部预加载
public final class PreloadContinuation extends ContinuationImpl {

    public final NativeAdExFactory factory;
    public Activity activity;
    public Func1 callback;
    public NativeAdExFactory adFactory;
    public int state;
    public int label;
    public Object result;

    public PreloadContinuation(NativeAdExFactory adExFactory, Continuation continuation) {
        super(continuation);
        this.factory = adExFactory;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Sets the sign bit of label, then calls preLoadNativeAd again with null for both leading
        // arguments and itself as the continuation.
        return factory.preLoadNativeAd(null, null, this);
    }

}
