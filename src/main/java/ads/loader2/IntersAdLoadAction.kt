/*
 * Wraps one suspending call in which the interstitial factory loads and shows an ad of the given
 * type for the activity, passing null as the third argument and reporting to the listener.
 */
package ads.loader2

import android.app.Activity
import com.obvavo.ads.AdType
import com.obvavo.ads.factory3.IntersAdFactory

class IntersAdLoadAction(
    private val factory: IntersAdFactory,
    private val activity: Activity,
    private val adType: AdType,
    private val listener: AdDisplayListener
) {
    suspend fun execute() {
        factory.loadAndShowIntersAdWithCoroutine(
            activity, adType, null, listener
        )
    }
}
