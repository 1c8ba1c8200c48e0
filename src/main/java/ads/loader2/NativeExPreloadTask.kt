package ads.loader2

import android.app.Activity
import com.obvavo.ads.factory3.NativeAdExFactory

internal class NativeExPreloadTask(
    private val factory: NativeAdExFactory,
    private val activity: Activity,
    private val callback: Function1<Any?, Any?>
) {
    /**
     * Only preloads. The callback goes to the factory as is.
     */
    suspend operator fun invoke() {
        factory.preLoadNativeAd(activity, callback)
    }
}
