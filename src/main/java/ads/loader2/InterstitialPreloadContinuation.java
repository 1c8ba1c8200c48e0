/*
 * Holds the interstitial factory's preload state between suspending and resuming: factory,
 * activity, callback, flag and index. Resuming it calls preloadIntersAd again with this object as
 * the continuation.
 */
package ads.loader2;

import android.app.Activity;

import com.obvavo.ads.factory3.IntersAdFactory;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import functions.Func1;
import kotlin.coroutines.Continuation;

public final class InterstitialPreloadContinuation extends ContinuationImpl {

    public IntersAdFactory savedFactory;

    public Activity savedActivity;

    public Func1 savedCallback;

    public boolean savedFlag;

    public int savedIndex;

    /**
     * Value or failure this continuation was resumed with, for preloadIntersAd to read when it
     * continues.
     */
    public Object result;
    public int label;
    public final IntersAdFactory intersAdFactory;

    public InterstitialPreloadContinuation(IntersAdFactory intersAdFactory, Continuation continuation) {
        super(continuation);
        this.intersAdFactory = intersAdFactory;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed so the suspend function restores its saved state
        this.label |= Integer.MIN_VALUE;
        // The direct arguments are null and false; the state for the resumed call travels in this
        // object.
        return this.intersAdFactory.preloadIntersAd(null, false, null, this);
    }
}
