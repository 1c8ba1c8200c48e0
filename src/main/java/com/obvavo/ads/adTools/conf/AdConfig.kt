package com.obvavo.ads.adTools.conf

import androidx.annotation.Keep
import annotations.NamedAlias as b

/**
 * 广告配置
 */
@Keep
data class AdConfig(
    @b("sdkInfo")
    var sdkInfo: SdkInfo,
    @b("placementInfoList")
    var placementInfoList: List<PlacementInfo>
)
