/*
 * Turns an interstitial load into a Boolean for a suspended caller: true on load, and false on
 * error after the inherited error handling.
 */
package ads.loader2;

import kotlinx.coroutines.CancellableContinuation;

import ads.AdApi;
import adcore.AdapterError;
import kotlin.jvm.internal.Intrinsics;

public final class IntersAdLoadCallback extends NativeAdListener {
    public final CancellableContinuation continuation;
    public IntersAdLoadCallback(CancellableContinuation continuation) {
        super(1);
        this.continuation = continuation;
    }

    @Override
    public final void onAdLoaded(AdApi adApi) {
        Intrinsics.checkNotNull(adApi);
        // The isActive check drops late or repeated callbacks once the continuation has been
        // resumed or cancelled.
        if (continuation.isActive()) continuation.resumeWith(true);
    }

    @Override
    public final void onError(AdApi adApi, AdapterError adError) {
        Intrinsics.checkNotNull(adApi);
        Intrinsics.checkNotNull(adError);
        super.onError(adApi, adError);
        adApi.getPlacementId();
        if (continuation.isActive()) continuation.resumeWith(false);
    }
}
