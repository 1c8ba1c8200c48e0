package ads.loader2

import android.app.Activity
import com.obvavo.ads.factory3.NativeAdFactory

class NativeAdPreloader(
    private val factory: NativeAdFactory,
    private val activity: Activity,
    private val callback: (Boolean) -> Unit
) {
    /**
     * Passes the caller's callback straight to the factory; nothing else happens here.
     */
    suspend fun execute() {
        factory.preLoadNativeAd(activity, callback)
    }
}
