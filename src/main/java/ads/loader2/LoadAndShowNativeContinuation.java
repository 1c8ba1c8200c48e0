/*
 * Holds the native factory's combined load-and-show state between suspending and resuming:
 * factory, activity, layout parameters, callback, style, index and scale. Resuming it calls
 * loadAndShowNativeAdWithCoroutine again with this object as the continuation.
 */
package ads.loader2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.obvavo.ads.AdStyle;
import com.obvavo.ads.factory3.NativeAdFactory;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class LoadAndShowNativeContinuation extends ContinuationImpl {

    public NativeAdFactory savedFactory;

    public Activity savedActivity;

    public FrameLayout.LayoutParams savedParams;

    public AdStateCallback savedCallback;

    public AdStyle savedStyle;

    public int savedIndex;

    public float savedScale;

    /**
     * Value or failure this continuation was resumed with, read when the call continues.
     */
    public Object result;
    public int label;
    public final NativeAdFactory nativeAdFactory;

    public LoadAndShowNativeContinuation(NativeAdFactory nativeAdFactory, Continuation continuation) {
        super(continuation);
        this.nativeAdFactory = nativeAdFactory;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed so the suspend function restores its saved state
        this.label |= Integer.MIN_VALUE;
        // The direct arguments are null, zero and 0.0f; only this object carries the state for the
        // resumed call.
        return this.nativeAdFactory.loadAndShowNativeAdWithCoroutine(null, null, 0, null, 0.0f, null, this);
    }
}
