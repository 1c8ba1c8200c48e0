/*
 * Forwards each of the three ad events to the wrapped listener; scene and code are only carried
 * and are never read by this class.
 */
package ad.loader

/**
 * The result callback a show action hands to its request; each event goes on to [listener].
 * [code] names the show action that made it (1 activity ad, 2 native template, 4 reward-type ad,
 * 5 splash container).
 */
class AdCallback(
    private val listener: AdListener,
    val scene: String,
    val code: Int,
) : app.ads.AdCallback {
    override fun onShown() = listener.onShown()

    override fun onClicked() = listener.onClicked()

    override fun onFailed() = listener.onFailed()
}
