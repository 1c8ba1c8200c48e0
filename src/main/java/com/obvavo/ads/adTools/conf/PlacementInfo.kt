package com.obvavo.ads.adTools.conf

import androidx.annotation.Keep
import annotations.NamedAlias as b

/**
 * Keep stops code shrinking from removing or renaming these fields.
 */
@Keep
data class PlacementInfo(
    @b("placementName")
    var placementName: String,
    @b("sdkPlacement")
    var sdkPlacement: String,
    @b("sdkPlacementId")
    var sdkPlacementId: String,
)
