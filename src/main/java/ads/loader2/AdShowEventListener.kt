/*
 * Maps the adapter's AdListener2 callbacks onto game-facing events whose defaults do nothing, so
 * an implementer overrides only what it needs. Both onClosed and onNativeAdEvent end in onAdClose,
 * and onError is split into the AdapterError's code, message and detail. Impressions and clicks
 * each carry a new, empty AdLogEvent.
 */
package ads.loader2

import adcore.AdapterError
import ads.AdApi
import ads.FloatIconAdWrapper
import listener.AdListener2

/**
 * The game-side listener of a manager-shown ad: impression, click, close and failure. It is also
 * the slot's AdListener2, and the adapter's events reach it in these forms; as an AdStateListener
 * it also hears a failed load.
 */
interface AdShowEventListener : AdListener2, AdStateListener {
    fun onAdImpression(event: AdLogEvent) {}
    fun onAdClick(event: AdLogEvent) {}
    fun onAdClose() {}
    /**
     * A failed load is silent unless overridden.
     */
    override fun onFailed() {}
    fun onAdShowFailed(code: Int, message: String, detail: String?) {}
    fun onAdIconGet(ad: FloatIconAdWrapper, iconUrl: String) {}

    override fun onClosed() = onAdClose()
    override fun onDisplayed(adApi: AdApi) = onAdImpression(AdLogEvent())
    override fun onAdClicked(adApi: AdApi) = onAdClick(AdLogEvent())
    override fun onNativeAdEvent(adApi: AdApi) = onAdClose()
    override fun onError(adApi: AdApi, error: AdapterError) = onAdShowFailed(error.code, error.message, error.detail)
}

/** What an impression or click event carries. */
class AdLogEvent
