/*
 * The callbacks a show action reports to: shown, clicked or failed.
 */
package ad.loader

/**
 * The caller's side of a show action: its ad was shown, clicked, or failed to load or show.
 */
interface AdListener {
    fun onShown()

    fun onClicked()

    fun onFailed()
}
