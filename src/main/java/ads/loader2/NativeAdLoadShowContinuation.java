/*
 * Carries the suspended state of NativeAdExFactory.loadAndShowNativeAdWithCoroutine: activity,
 * factory, layout params, style and ratio.
 */
package ads.loader2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.obvavo.ads.AdStyle;
import com.obvavo.ads.factory3.NativeAdExFactory;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class NativeAdLoadShowContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Activity activity;
    public NativeAdExFactory factory;
    public int state;
    public FrameLayout.LayoutParams layoutParams;
    public AdStyle adStyle;
    public float ratio;

    public final NativeAdExFactory owner;

    public NativeAdLoadShowContinuation(NativeAdExFactory factory, Continuation completion) {
        super(completion);
        this.owner = factory;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Here the sign bit is set on state, not label. The call passes placeholder arguments, so
        // the function has to read its inputs back from these fields.
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadAndShowNativeAdWithCoroutine(null, null, 0, null, 0.0F, null, this);
    }
}
