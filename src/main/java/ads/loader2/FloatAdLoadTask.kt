/*
 * Forwards the icon config and event listener to AdLoadManager.loadAd and returns that call's
 * result.
 */
package ads.loader2

import ads.NativeIconAdWrapper

internal class FloatAdLoadTask(
    private val adManager: AdLoadManager,
    private val config: NativeIconAdWrapper,
    private val callback: AdShowEventListener
) {
    suspend operator fun invoke() = adManager.loadAd(config, callback)
}
