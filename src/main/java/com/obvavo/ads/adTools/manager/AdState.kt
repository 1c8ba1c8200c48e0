/*
 * Gson-mapped per-ad counters and timestamps; by default intervalTime is -1 and every time and
 * count is 0, and the class is open for subclassing.
 */
package com.obvavo.ads.adTools.manager

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class AdState
    (
    //广告间隔
    @SerializedName("intervalTime")
    var intervalTime: Long = -1,//上次展示时间
    @SerializedName("lastShowTime")
    var lastShowTime: Long = 0,//上次点击时间
    @SerializedName("lastClickTime")
    var lastClickTime: Long = 0,//展示次数
    @SerializedName("showCounts")
    var showCounts: Long = 0,//点击次数
    @SerializedName("clickCounts")
    var clickCounts: Long = 0
)
