package com.obvavo.ads.adTools.manager

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 广告状态缓存配置
 */
@Keep
data class SensorlessAdConf
    (
    //时间
    @SerializedName("time")
    var time: Long = 0,
    @SerializedName("adState")
    var adState: MutableMap<String, AdState> = mutableMapOf()
)
