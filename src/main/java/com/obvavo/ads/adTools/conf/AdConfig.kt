package com.obvavo.ads.adTools.conf

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 广告配置
 */
@Keep
data class AdConfig(
    @SerializedName("sdkInfo")
    var sdkInfo: SdkInfo,
    @SerializedName("placementInfoList")
    var placementInfoList: List<PlacementInfo>
)
