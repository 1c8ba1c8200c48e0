/*
 * Wraps one call to the manager's showAd for a given wrapper and listener.
 */
package ads.loader2

import ads.NativeIconAdWrapper

class AdShowTask(
    private val manager: AdLoadManager,
    private val adInfo: NativeIconAdWrapper,
    private val listener: AdStateListener?
) {
    suspend fun execute() = manager.showAd(adInfo, listener)
}
