/*
 * After the cooldown, hides and clears a float icon ad if it is still showing while the preloader
 * is not initialized. It then calls loadNativeFloatAd and showFloatAd with the same cooldown.
 */
package ads.loader2

import ads.FloatIconAdWrapper
import android.app.Activity
import kotlinx.coroutines.delay

suspend fun closeAdCoroutine(adStopCD: Long, bannerManager: FloatAdPreloader,activity: Activity) {

    delay(adStopCD)
    val floatAdPair = bannerManager.currentWorkAdMap[activity] as FloatIconAdWrapper?
    if ((floatAdPair?.isShow() == true) && !bannerManager.initialized.get()) {
        (bannerManager.currentWorkAdMap[activity] as FloatIconAdWrapper?)?.hide()
        bannerManager.currentWorkAdMap[activity] = null
    }

    bannerManager.loadNativeFloatAd(activity)
    bannerManager.showFloatAd(adStopCD, activity)

}
