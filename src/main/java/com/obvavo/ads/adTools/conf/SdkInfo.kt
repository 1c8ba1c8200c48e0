package com.obvavo.ads.adTools.conf

import androidx.annotation.Keep
import annotations.NamedAlias as b

/**
 * Keep preserves this SDK name and app id through code shrinking.
 */
@Keep
data class SdkInfo(
    @b("sdkName")
    var sdkName: String,
    @b("sdkAppId")
    var sdkAppId: String
)
