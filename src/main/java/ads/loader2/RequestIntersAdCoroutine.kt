/*
 * Suspending wrapper that forwards the interstitial request to the factory and returns its Boolean
 * result.
 */
package ads.loader2

import ads.InterstitialAdWrapper
import com.obvavo.ads.factory3.IntersAdFactory

object RequestIntersAdCoroutine {
    suspend fun run(owner: IntersAdFactory, interstitialAdWrapper: InterstitialAdWrapper): Boolean {
        return owner.requestIntersAd(interstitialAdWrapper)
    }
}
