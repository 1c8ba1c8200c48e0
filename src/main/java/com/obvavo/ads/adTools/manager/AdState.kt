package com.obvavo.ads.adTools.manager

import androidx.annotation.Keep
import annotations.NamedAlias as b

/**
 * Open for subclassing; intervalTime defaults to -1, every other field to 0.
 */
@Keep
open class AdState
    (
    //广告间隔
    @b("intervalTime")
    var intervalTime: Long = -1,//上次展示时间
    @b("lastShowTime")
    var lastShowTime: Long = 0,//上次点击时间
    @b("lastClickTime")
    var lastClickTime: Long = 0,//展示次数
    @b("showCounts")
    var showCounts: Long = 0,//点击次数
    @b("clickCounts")
    var clickCounts: Long = 0
)
