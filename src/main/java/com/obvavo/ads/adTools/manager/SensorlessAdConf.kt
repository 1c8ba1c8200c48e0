package com.obvavo.ads.adTools.manager

import androidx.annotation.Keep
import annotations.NamedAlias as b

/**
 * 广告状态缓存配置
 */
@Keep
data class SensorlessAdConf
    (
    //时间
    @b("time")
    var time: Long = 0,
    @b("adState")
    var adState: MutableMap<String, AdState> = mutableMapOf()
)
