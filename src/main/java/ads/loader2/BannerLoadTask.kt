/*
 * Builds a UsedAdNode from the manager, channel config and optional callback, then runs
 * ShowBannerAdCoroutine with the banner on the main dispatcher.
 */
package ads.loader2

import com.obvavo.ads.BannerAd
import com.obvavo.ads.core.conf.AdChannelGameDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BannerLoadTask(
    private val manager: BannerManager,
    private val banner: BannerAd,
    private val channelConfig: AdChannelGameDTO,
    private val callback: UsedAdNode?
) {
    suspend operator fun invoke(): Any? {
        val usedAdNode = UsedAdNode(manager, channelConfig, callback)
        // The caller suspends until the show call returns, and its value is passed back unchanged.
        return withContext(Dispatchers.Main) {
            ShowBannerAdCoroutine(banner, usedAdNode)()
        }
    }
}
