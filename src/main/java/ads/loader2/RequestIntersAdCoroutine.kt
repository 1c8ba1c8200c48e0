package ads.loader2

import ads.InterstitialAdWrapper
import com.obvavo.ads.factory3.IntersAdFactory

object RequestIntersAdCoroutine {
    suspend fun run(owner: IntersAdFactory, interstitialAdWrapper: InterstitialAdWrapper): Any? {
        // This is a suspending pass-through, and its result stays untyped as Any?.
        return owner.requestIntersAd(interstitialAdWrapper)
    }
}
