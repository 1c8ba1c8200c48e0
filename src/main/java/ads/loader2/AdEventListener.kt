/*
 * Handles close, display and error callbacks for one native icon ad shown on one activity, with
 * kind 0 taking one branch and every other kind another. On close, both branches drop the wrapper
 * from the manager's per-activity ready cache, notify the listener, stamp the manager's last-show
 * time and launch a follow-up coroutine through the manager: a DelayedAdShowTask for kind 0, a
 * DelayedFloatShow otherwise. Kind 0 additionally runs the recorded cooldown check and resumes the
 * web view.
 */
package ads.loader2

import android.app.Activity
import com.obvavo.ads.AdType
import com.obvavo.ads.ObvavoAds
import com.obvavo.ads.core.conf.AdChannelGameDTO
import ads.AdApi
import ads.NativeIconAdWrapper
import adcore.AdapterError
import kotlinx.coroutines.launch

class AdEventListener(
    private val manager: AdLoadManager,
    private val channel: AdChannelGameDTO,
    private val listener: AdStateListener?,
    private val activity: Activity,
    private val adInfo: NativeIconAdWrapper,
    private val adList: List<AdChannelGameDTO>,
    private val kind: Int
) : NativeAdEventListener() {

    /**
     * Both kinds handle the native close the same way: drop the wrapper, notify, record the
     * time, schedule a reload.
     */
    override fun onNativeAdEvent(ad: AdApi) {
        when (kind) {
            0 -> {
                // onClosed — 清理资源 + 延迟重新加载
                ObvavoAds.getInstance().checkSingleAdInCD(
                    type = AdType.positionByType(channel.adType, AdType.FAILED_AD),
                    id = channel.id!!,
                    autoRecord = true
                )
                // If the activity has no ready-cache entry, the removal is skipped.
                manager.cacheReadyAdMap[activity]?.remove(adInfo)
                listener?.onClosed()
                ObvavoAds.getInstance().resumeWebView()
                manager.lastShowTimeStamp.set(System.currentTimeMillis())
                manager.launch {
                    // Runs in a new coroutine after the cache removal and time stamp above, so
                    // this callback returns without waiting for the delayed show.
                    DelayedAdShowTask(manager, activity, adList).execute()
                }
            }
            else -> {
                // onClosed — 清理资源
                manager.cacheReadyAdMap[activity]?.remove(adInfo)
                listener?.onClosed()
                manager.lastShowTimeStamp.set(System.currentTimeMillis())
                manager.launch {
                    DelayedFloatShow(manager, activity, adInfo, adList)()
                }
            }
        }
    }

    override fun onDisplayed(ad: AdApi) {
        when (kind) {
            0 -> {
                super.onDisplayed(ad)
                // Kind 0 drops the used channel once it is displayed, while other kinds drop it
                // only on error.
                manager.removeUsedAd(channel)
                ObvavoAds.getInstance().resumeWebView()
            }
            else -> super.onDisplayed(ad)
        }
    }

    override fun onError(ad: AdApi, adError: AdapterError) {
        when (kind) {
            0 -> {
                super.onError(ad, adError)
                listener?.onFailed()
                // A failed kind 0 ad does the same recorded cooldown check as its close.
                ObvavoAds.getInstance().checkSingleAdInCD(
                    type = AdType.positionByType(channel.adType, AdType.FAILED_AD),
                    id = channel.id!!,
                    autoRecord = true
                )
            }
            else -> {
                super.onError(ad, adError)
                manager.removeUsedAd(channel)
                listener?.onFailed()
            }
        }
    }
}
