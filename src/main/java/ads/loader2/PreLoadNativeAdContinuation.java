/*
 * Saves the suspended state of NativeAdFactory.preLoadNativeAd: its factory, activity, count and
 * Func1 action. On resumption it stores the result, sets the sign bit of label and calls
 * preLoadNativeAd again with null arguments and itself.
 */
package ads.loader2;

import android.app.Activity;

import com.obvavo.ads.factory3.NativeAdFactory;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import functions.Func1;
import kotlin.coroutines.Continuation;

@SuppressWarnings("rawtypes")
public final class PreLoadNativeAdContinuation extends ContinuationImpl {
    public Object result;
    public NativeAdFactory factory;
    public Activity activity;
    public int count;
    public int label;
    public Func1 action;
    public final NativeAdFactory adFactory;
    public PreLoadNativeAdContinuation(NativeAdFactory adFactory, Continuation completion) {
        super(completion);
        this.adFactory = adFactory;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.adFactory.preLoadNativeAd(null, null, this);
    }
}
