package ads.loader2

import ads.FloatIconAdWrapper
import listener.AdListener2

/**
 * The game-side listener of a manager-shown ad: impression, click, close and failure. It is also
 * the slot's AdListener2, so the adapter's own events still reach it.
 */
interface AdEventListener2 : AdListener2 {
    fun onAdImpression(event: AdLogEvent) {}
    fun onAdClick(event: AdLogEvent) {}
    fun onAdClose() {}
    fun onFailed() {}
    fun onAdShowFailed(code: Int, message: String, detail: String?) {}
    fun onAdIconGet(ad: FloatIconAdWrapper, iconUrl: String) {}
}

/** What an impression or click event carries. */
class AdLogEvent
