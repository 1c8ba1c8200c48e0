/*
 * Gson-mapped pair of SDK name and SDK app id, kept from code shrinking by @Keep.
 */
package com.obvavo.ads.adTools.conf

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SdkInfo(
    @SerializedName("sdkName")
    var sdkName: String,
    @SerializedName("sdkAppId")
    var sdkAppId: String
)
