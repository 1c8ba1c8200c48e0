/*
 * Suspends the caller until a native ad load finishes, resuming with false at once when
 * checkSingleAdInCD returns true for the ad's type and placement.
 */
package ads.loader2

import ads.ObvavoAdsProvider as AdsProvider
import ads.NativeAdWrapper
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object LoadAdCoroutine {
    suspend fun run(owner: NativeAdWrapper): Any? {
        return suspendCancellableCoroutine { cont ->
            val checkSingleAdInCD =
                AdsProvider.getInstance().checkSingleAdInCD(owner.adType, owner.placementId!!)
            if (checkSingleAdInCD) {
                cont.resume(false)
            } else {
                // The callback is stored before loadAd so that a load reporting immediately still
                // finds the continuation to resume.
                owner.api.data.holder.value = AdLoadCallback(cont)
                owner.loadAd()
            }
        }
    }
}
