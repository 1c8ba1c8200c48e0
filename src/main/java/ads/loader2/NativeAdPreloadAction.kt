/*
 * After a one-second delay, builds an ExcludeGamesFilter from the configs with argument 1, then
 * has the native factory preload an ad for the activity through that filter.
 */
package ads.loader2

import android.app.Activity
import com.obvavo.ads.factory3.NativeAdExFactory
import com.obvavo.ads.core.conf.AdChannelGameDTO
import kotlinx.coroutines.delay

class NativeAdPreloadAction(
    private val factory: NativeAdExFactory,
    private val activity: Activity,
    private val adConfigs: List<AdChannelGameDTO>
) {
    suspend fun execute() {
        delay(1000)
        val filter = ExcludeGamesFilter(adConfigs, 1)
        factory.preLoadNativeAd(activity, filter)
    }
}
