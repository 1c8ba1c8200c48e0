/*
 * Wraps the factory's native ad preload for one activity as a suspending task, passing the channel
 * callback through unchanged.
 */
package ads.loader2

import android.app.Activity
import com.obvavo.ads.factory3.NativeAdFactory
import com.obvavo.ads.core.conf.AdChannelGameDTO

class NativeAdPreloader(
    private val factory: NativeAdFactory,
    private val activity: Activity,
    private val callback: (AdChannelGameDTO) -> Boolean
) {
    suspend fun execute() {
        factory.preLoadNativeAd(activity, callback)
    }
}
