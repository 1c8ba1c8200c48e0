/*
 * Gson-mapped record linking a placement name to an SDK placement and its SDK placement id.
 */
package com.obvavo.ads.adTools.conf

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PlacementInfo(
    @SerializedName("placementName")
    var placementName: String,
    @SerializedName("sdkPlacement")
    var sdkPlacement: String,
    @SerializedName("sdkPlacementId")
    var sdkPlacementId: String,
)
