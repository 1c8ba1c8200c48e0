/*
 * Hands the activity and channel filter to NativeAdExFactory.preLoadNativeAd. The filter has the
 * same shape that FloatAdPreloader.preloadWithCallback takes.
 */
package ads.loader2

import android.app.Activity
import com.obvavo.ads.factory3.NativeAdExFactory
import com.obvavo.ads.core.conf.AdChannelGameDTO

internal class NativeExPreloadTask(
    private val factory: NativeAdExFactory,
    private val activity: Activity,
    private val callback: (AdChannelGameDTO) -> Boolean
) {
    suspend operator fun invoke() {
        factory.preLoadNativeAd(activity, callback)
    }
}
