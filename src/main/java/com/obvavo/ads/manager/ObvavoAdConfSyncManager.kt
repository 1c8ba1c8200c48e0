/*
 * Holds the ad config and the server controls in memory, and starts the sync loop on the
 * main-thread scope. The update methods store what a cycle delivers, so every read returns the
 * last stored values, which are empty until then. Controls are looked up by code, and typed reads
 * fall back to their default on missing or non-numeric values. Platform values come from the
 * manifest's meta-data.
 */
package com.obvavo.ads.manager

import android.content.Context
import android.content.pm.PackageManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.core.conf.AdControlDTO
import com.obvavo.ads.core.conf.ObvavoAdNetworkConf
import com.obvavo.core.AndroidApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Keeps the ad config in step with the config server: startSync runs PeriodicConfSync, which
 * fetches the config and applies its controls and ad config here. Also reads the platform config
 * (the manifest's meta-data APP_ID, CHANNEL_ID, ASSETS_CONF_ID).
 */
class ObvavoAdConfSyncManager private constructor() : CoroutineScope by MainScope() {
    @JvmField
    val mGson = Gson()
    private var adControls: List<AdControlDTO> = emptyList()
    private var adConf: List<AdChannelGameDTO> = emptyList()
    private var confSourceTag = 0

    companion object {
        /**
         * Built once by lazy; getInstance and obtainAdSwitchConfig both return this same object.
         */
        private val sInstance by lazy { ObvavoAdConfSyncManager() }

        @JvmStatic
        fun getInstance(): ObvavoAdConfSyncManager = sInstance

        @JvmStatic
        fun obtainAdSwitchConfig(): ObvavoAdConfSyncManager = sInstance

        @JvmStatic
        fun getVersionName(context: Context): Result<String> = runCatching {
            // A missing package or a null versionName becomes a failed Result instead of a thrown
            // exception.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
        }
    }

    fun startSync(context: Context) {
        launch { PeriodicConfSync(context, this@ObvavoAdConfSyncManager).sync() }
    }

    suspend fun asyncNetConf(packageName: String, versionName: String, isNewVersion: Int): Result<ObvavoAdNetworkConf> =
        DeviceParamsConfFetcher(this).fetch()

    fun readPlatformConfWithKey(key: String, default: String): String {
        // Returns the default while no Application has been registered.
        val app = AndroidApplication.getApplication() ?: return default
        val meta = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
        // Uses get plus toString rather than getString, so a value the manifest holds as a number
        // still reads as its digits instead of the default.
        return meta?.get(key)?.toString() ?: default
    }

    fun obtainAssetsConfId(): String = readPlatformConfWithKey("ASSETS_CONF_ID", "")

    /** 1 on the first run of this version of the app, 0 after. */
    fun obtainIsNewVersion(): Int {
        val app = AndroidApplication.getApplication()
        val prefs = app.getSharedPreferences("obvavoConf", Context.MODE_PRIVATE)
        val version = getVersionName(app).getOrDefault("1.0.0")
        // Compares with the version stored by an earlier call. Example: with 2.0 stored and 2.1
        // current, it stores 2.1 and returns 1, and every later call returns 0, so only the first
        // caller per version sees 1.
        if (prefs.getString("versionName", null) == version) return 0
        prefs.edit().putString("versionName", version).apply()
        return 1
    }

    /** A config whose controls turn delayApplyConf on is not applied in this cycle. */
    fun checkDelayApplayConf(controls: List<AdControlDTO>): Boolean =
        controls.any { it.code == "delayApplyConf" && it.value == "1" }

    fun updateCacheAdControls(controls: List<AdControlDTO>?) {
        adControls = controls ?: emptyList()
    }

    /** The ad config is the list of the app's placements. */
    fun updateCacheAdConf(adConfig: Any?) {
        // The round trip through a JSON tree turns whatever shape the config arrives in, such as
        // generic maps, into typed entries. The TypeToken keeps the list's element type, and a
        // null result becomes an empty list.
        adConf = mGson.fromJson<List<AdChannelGameDTO>>(mGson.toJsonTree(adConfig),
            object : TypeToken<List<AdChannelGameDTO>>() {}.type) ?: emptyList()
    }

    fun obtainCacheAdConf(): List<AdChannelGameDTO> = adConf

    fun updateConfSourceTag(tag: Int) {
        confSourceTag = tag
    }

    fun readConfSourceTag(): Int = confSourceTag

    /**
     * With duplicate codes the first control wins; a missing control or a null value gives the
     * default.
     */
    fun readAdControlByCode(code: String, default: String): String =
        adControls.firstOrNull { it.code == code }?.value ?: default

    /**
     * Non-numeric values fall back: "abc" gives the default, and "5" gives 5.
     */
    fun readAdControlByCode(code: String, default: Int): Int =
        readAdControlByCode(code, default.toString()).toIntOrNull() ?: default

    fun obtainControlPreloadAd(): Int = readAdControlByCode("controlPreloadAd", 0)

    fun obtainPreLoadAdSwitch(key: String, default: Boolean): Boolean =
        readAdControlByCode(key, if (default) 1 else 0) == 1

    fun checkNativeFloatEnabled(): Boolean = readAdControlByCode("nativeFloatEnabled", 1) == 1

    fun obtainNextRefreshBannerIntervalTime(default: Int): Long =
        readAdControlByCode("refreshBannerIntervalTime", default).toLong()
}
