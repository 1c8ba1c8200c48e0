/*
 * Turns the banner's listener-based load into one cancellable suspension.
 */
package ads.loader2

import com.obvavo.ads.BannerAd
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Loads one banner into its view and waits for the outcome: true once it loaded, false on an
 * error. The node goes with the listener, so a failed channel is released from the pool.
 */
internal class ShowBannerAdCoroutine(private val banner: BannerAd, private val node: UsedAdNode) {
    suspend operator fun invoke(): Boolean = suspendCancellableCoroutine {
        // The listener goes into the holder before loadAd, so a result that arrives during the
        // call already has its resume target.
        banner.api.data.holder.value = CallbackAdListener(it, node)
        banner.loadAd()
    }
}
