package ads.loader2

import ads.loader2.AdLoadManager as AdManager
import ads.NativeIconAdWrapper

class AdShowTask(
    private val manager: AdManager,
    private val adInfo: NativeIconAdWrapper,
    private val listener: AdStateListener?
) {
    /**
     * Returns whatever manager.showAd returns; listener may be null.
     */
    suspend fun execute() = manager.showAd(adInfo, listener)
}
