/*
 * Thin suspend wrapper that passes null for the fourth argument and for the style, and forwards
 * the other arguments unchanged.
 */
package ads.loader2

import android.app.Activity
import android.widget.FrameLayout
import com.obvavo.ads.factory3.NativeAdExFactory

/** 协程版加载并展示原生广告扩展（不指定样式）。 */
suspend fun NativeAdExFactory.loadNativeAdEx(
    activity: Activity,
    params: FrameLayout.LayoutParams,
    layerCount: Int,
    contentProportion: Float,
) {
    loadAndShowNativeAdWithCoroutine(activity, params, layerCount, null, contentProportion, null)
}
