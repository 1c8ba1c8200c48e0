/*
 * Thin suspend wrapper that matches loadNativeAdEx except that the caller's style is forwarded, so
 * a null style makes the same call.
 */
package ads.loader2

import android.app.Activity
import android.widget.FrameLayout
import com.obvavo.ads.AdStyle
import com.obvavo.ads.factory3.NativeAdExFactory

/** 协程版加载并展示原生广告扩展。 */
suspend fun NativeAdExFactory.showNativeAd(
    activity: Activity,
    params: FrameLayout.LayoutParams,
    layerCount: Int,
    contentProportion: Float,
    singleLayout: AdStyle?,
) {
    loadAndShowNativeAdWithCoroutine(activity, params, layerCount, null, contentProportion, singleLayout)
}
