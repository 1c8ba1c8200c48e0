/*
 * Holds the configuration state that concrete ad managers share: a local pool built from configs
 * passed to initFactory, and a remote pool refilled from the ad-space manager. Subclasses supply
 * obtainSupportType, which every filter here uses to keep only configs of supported ad types, and
 * they may override preloadAd. initFactory rebuilds the local AdSource only when the set of
 * placement ids changes. On a rebuild with an empty remote pool, it launches a preload followed by
 * a remote fetch. Remote lookups either peek at entries or consume them, and createTargetAdParams
 * turns one config into the parameter map for an ad.
 */
package ads.loader2

import android.app.Activity
import cn.gravity.android.Managers
import com.obvavo.ads.AdStyle
import com.obvavo.ads.AdType
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.core.conf.ObvavoAdNetworkConf
import com.obvavo.core.tool.MapWrapper
import com.obvavo.ads.manager.ObvavoAdConfSyncManager as AdSwitchConfig
import com.google.gson.reflect.TypeToken
import ads.AdApi
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Coroutines launched here run on MainScope, so the preload and fetch started by initFactory
 * execute on the main dispatcher.
 */
abstract class BaseAdManager : CoroutineScope by MainScope() {

    companion object {}

    open val adType: AdType = AdType.FAILED_AD
    var lastShowTimeStamp = AtomicLong(0L)  // 记录上一次展示时间

    val isLoadingFlag = AtomicBoolean(false)  // 是否正在加载一个广告

    var isUpdate = false    // 每次调用initFactory决定是否是一个新的广告对象
    var isRemoteData = false    // 标记是否是从服务器拉取的数据
    /**
     * Remote pool that updateRemoteAdCof appends to and the remote lookups draw from; while it is
     * empty, initFactory triggers a fetch.
     */
    var targetAdConfSWARemote: RemoteAdSource = RemoteAdSource(ArrayList())
    var targetAdConfSWA: AdSource? = null  // 目标广告配置
    val currentWorkAdMap: MutableMap<Activity, AdApi?> = LinkedHashMap()

    /**
     * Returns early when no config has a supported type, leaving isUpdate and the current pool as
     * they were.
     */
    open fun initFactory(activity: Activity, adConfigs: List<AdChannelGameDTO>) {
        val newAdConf = getCurAllAdInfo(adConfigs)
        if (newAdConf == null) {
            return
        }
        // 前后数据作比较，判断是否更新
        this.targetAdConfSWA?.let {
            val items = it.items

            val newIds = newAdConf.map { item ->
                item.id
            }
            val oldIds = items.map { item ->
                (item.dto as AdChannelGameDTO).id
            }
            val all = oldIds.all { item ->
                newIds.contains(item)
            }
            // Only checks that every old id appears among the new ones plus equal sizes, so old
            // [a,b] and new [b,a] keep the pool with isUpdate=false, while new [a,c] falls through
            // to a rebuild.
            if (newAdConf.size == items.size && (oldIds.isEmpty() || all)) {
                isUpdate = false
                return
            }
        }

        // 转换为我们需要的格式
        val sourceItems = ArrayList<AdSourceItem>().apply {
            newAdConf.forEach {
                add(AdSourceItem(it, it.weight))
            }
        }

        // 更新广告配置数据
        this.targetAdConfSWA = AdSource(sourceItems)

        isUpdate = true

        // The preload runs before the fetch because both run sequentially in one coroutine.
        if (targetAdConfSWARemote.size() == 0) {
            launch {
                preloadAd(activity)
                updateRemoteAdCof(true)
            }
        }
    }

    /**
     * With interval 30000 and a last show at 0, this is true at once; a show 10 s ago gives 10000
     * < 30000, so it is false.
     */
    fun checkIntervalTime(intervalProvider: () -> Long): Boolean {
        val interval = intervalProvider()
        return System.currentTimeMillis() - lastShowTimeStamp.get() >= interval
    }

    fun getCurAllAdInfo(adConfDTOS: List<AdChannelGameDTO>): List<AdChannelGameDTO>? {
        // 当前支持的广告类型
        val supportedTypes = ArrayList<String>()
        run {
            val adTypes = this.obtainSupportType()
            adTypes.forEach {
                supportedTypes.add(it.adType)
            }
        }
        // 循环 添加个类型的广告id配置
        val mediationGames: MutableList<AdChannelGameDTO> = ArrayList()
        // Keeps the input order and any duplicates, so the id comparison in initFactory sees
        // configs as given.
        adConfDTOS.forEach {
            if (supportedTypes.contains(it.adType)) {
                mediationGames.add(it)
            }
        }

        if (mediationGames.isEmpty())
            return null
        return mediationGames
    }

    fun getSupportAdConf(): List<AdSourceItem>? {
        return targetAdConfSWA?.items
    }

    fun getRemoteSupportAdConf(): List<AdSourceItem>? {
        return targetAdConfSWARemote.items
    }

    /**
     * Searches only the local pool; every item's dto must be an AdChannelGameDTO or the cast
     * throws.
     */
    fun getAdConfDetailByAdId(adId: String): AdChannelGameDTO? {
        val supportAdConf = getSupportAdConf() ?: return null
        return supportAdConf.map { it.dto as AdChannelGameDTO }.firstOrNull { it.id == adId }
    }

    /**
     * Consumes the match: a found config is removed from the remote items, so a second call with
     * the same id returns null.
     */
    fun getRemoteAdConfDetailByAdId(adId: String): AdChannelGameDTO? {
        val remoteSupportAdConf = getRemoteSupportAdConf() ?: return null
        val dto = remoteSupportAdConf.map { it.dto as AdChannelGameDTO }.firstOrNull { it.id == adId }
        if (dto != null) {
            targetAdConfSWARemote.remove(dto)
        }
        return dto
    }

    /**
     * Same lookup as above, but leaves the entry in the remote pool.
     */
    fun querryRemoteAdConfDetailByAdId(adId: String): AdChannelGameDTO? {
        val remoteSupportAdConf = getRemoteSupportAdConf() ?: return null
        return remoteSupportAdConf.map { it.dto as AdChannelGameDTO }.firstOrNull { it.id == adId }
    }

    fun removeUsedAd(dto: AdChannelGameDTO) {
        targetAdConfSWARemote.remove(dto)
    }

    /**
     * On success, new items are appended, not replacing old ones, and the backup becomes a copy of
     * all items. An empty result instead replaces items by the backup.
     */
    suspend fun updateRemoteAdCof(retry: Boolean = true): RemoteAdSource {
        val result = Managers.adSpaceManager().fetchAdConf(adType.adType)
        result.onSuccess { conf: ObvavoAdNetworkConf ->
            val adChannelGames = conf.data?.adChannelGames
            if (!adChannelGames.isNullOrEmpty()) {
                val curAllAdInfo = getCurAllAdInfo(adChannelGames)
                if (curAllAdInfo != null) {
                    val newItems = ArrayList<AdSourceItem>()
                    curAllAdInfo.forEach {
                        newItems.add(AdSourceItem(it, it.weight))
                    }
                    // 追加远端配置并备份
                    targetAdConfSWARemote.items.addAll(newItems)
                    targetAdConfSWARemote.backupItems.clear()
                    targetAdConfSWARemote.backupItems.addAll(targetAdConfSWARemote.items)
                }
            } else {
                // 恢复备份的广告配置
                targetAdConfSWARemote.items.clear()
                targetAdConfSWARemote.items.addAll(targetAdConfSWARemote.backupItems)
            }
        }
        // A failed fetch is retried once with retry=false, and a second failure restores items
        // from the backup; the inner call's return value is not used.
        if (result.exceptionOrNull() != null) {
            if (retry) {
                updateRemoteAdCof(false)
            } else {
                // 恢复备份的广告配置
                targetAdConfSWARemote.items.clear()
                targetAdConfSWARemote.items.addAll(targetAdConfSWARemote.backupItems)
            }
        }
        return targetAdConfSWARemote
    }

    open fun isUpdateData(): Boolean {
        return isUpdate
    }

    abstract fun obtainSupportType(): Array<AdType>

    open fun createTargetAdParams(dto: AdChannelGameDTO): MapWrapper {
        val supportType = this.obtainSupportType()

        // 判断当前的配置是否关联的是支持的类型
        val supportTypeList = ArrayList<Any>()
        supportType.forEach {
            supportTypeList.add(it.adType)
        }
        // Throws for a config whose type is not among obtainSupportType's types, so callers should
        // pass entries that passed getCurAllAdInfo.
        if (dto.getAdType() !in supportTypeList) {
            throw RuntimeException("adType not support")
        }

        val adStyle = AdStyle.positionById(dto.getAdStyle(), AdStyle.MULTI_STYLE)
        val adType = AdType.positionByType(dto.getAdType(), AdType.FAILED_AD)
        var adConsume = dto.getAdConsume()
        // Clamps the consume mode to 1..4, so 0 or 5 both become 1.
        if (adConsume < 1 || adConsume > 4) {
            adConsume = 1
        }
        // Mode 4 parses typeWeight as a JSON list of strategies; a null or empty list, or a parse
        // failure, yields the single DEFAULT strategy, while modes 1–3 wrap the mode itself.
        val adClickStrategyList: List<AdClickStrategy> = if (adConsume == 4) {
            run parse@{
                runCatching {
                    val game4TypeWeight = AdSwitchConfig.getInstance().mGson.fromJson<List<AdClickStrategy>>(
                        dto.getTypeWeight(), object : TypeToken<List<AdClickStrategy>>() {}.type)
                    if (game4TypeWeight == null || game4TypeWeight.isEmpty()) {
                        return@parse arrayListOf(AdClickStrategy.DEFAULT)
                    }
                    game4TypeWeight
                }.getOrDefault(arrayListOf(AdClickStrategy.DEFAULT))
            }
        } else {
            arrayListOf(AdClickStrategy(adConsume))
        }

        val misTouch = dto.getMisTouch()
        val misJudge = dto.isMisJudge()
        val apkDownload = dto.isDownLoad()

        // Keys here are the names the parameter map is read by, so renaming one changes what the
        // consumer finds.
        return MapWrapper.create()
            .put("ad_placement_id", dto.getId())
            .put("adType", adType)
            .put("adStyle", adStyle)
            .put("adClickStrategyGroup", adClickStrategyList)
            .put("misTouch", misTouch)
            .put("misJudge", misJudge)
            .put("adDownLoad", apkDownload)
    }

    /**
     * 预加载广告，子类按需重写
     */
    open suspend fun preloadAd(activity: Activity) {
    }

}
