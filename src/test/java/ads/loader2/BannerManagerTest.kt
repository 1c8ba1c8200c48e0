/*
 * Robolectric tests for the banner manager. They cover a configured banner shown at the bottom or
 * the top, replacement after the refresh interval, counting and skipping failed loads, a cancelled
 * load releasing its loading flag, clearing every banner, and reporting a click once. setUp fixes
 * the bridge channel's placement names and the manager's placement groups, so sdk ids banner-1,
 * banner-2 and tbanner-1 resolve to banner_one, banner_two and template_banner.
 * BridgeChannel.shownAds then tells which platform banners are on screen.
 */
package ads.loader2

import analytics.AnalyticsSdk
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.ads.AdManager
import channel.BridgeChannel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.miui.zeus.mimo.sdk.CurrentActivityHolder
import com.obvavo.ads.AdType
import com.obvavo.ads.ObvavoAds
import com.obvavo.ads.R
import com.obvavo.ads.adTools.conf.PlacementInfo
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.manager.ObvavoAdConfSyncManager
import confserver.ConfServer
import confserver.idleUntil
import confserver.placements
import confserver.runTasksUntil
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BannerManagerTest {
    private val server = ConfServer(placements()).start()
    private lateinit var activity: Activity

    /** Channels as the config gives them: id, the config's ad type and weight. */
    private fun channels(vararg channels: Triple<String, String, Int>): List<AdChannelGameDTO> = Gson().fromJson(
        Gson().toJson(channels.map { mapOf("id" to it.first, "adType" to it.second, "weight" to it.third, "adConsume" to 1) }),
        object : TypeToken<List<AdChannelGameDTO>>() {}.type)

    @Before
    fun setUp() {
        // Reset before the config is sent, so state left by earlier tests does not mix with this
        // placement list.
        BridgeChannel.reset()
        BridgeChannel.send("setAdConfig", """{"placementInfoList": [
            {"placementName": "banner_one", "sdkPlacementId": "banner-1"},
            {"placementName": "banner_two", "sdkPlacementId": "banner-2"},
            {"placementName": "template_banner", "sdkPlacementId": "tbanner-1"}]}""")
        BridgeChannel.send("initAds")
        AdManager.instance().placementGroups = mapOf(
            "banner" to listOf(PlacementInfo("banner_one", "banner", "banner-1"), PlacementInfo("banner_two", "banner", "banner-2")),
            "nativeTemplateBanner" to listOf(PlacementInfo("template_banner", "nativeTemplateBanner", "tbanner-1")))
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Registers the activity as current and puts banners at the bottom before each test;
        // clearing analytics makes event assertions see only this test's events.
        CurrentActivityHolder.getInstance().setActivity(activity)
        ObvavoAds.getInstance().bannerOnTop = false
        AnalyticsSdk.clear()
    }

    @After
    fun stop() {
        server.stop()
    }

    private fun started(vararg channels: Triple<String, String, Int>): BannerManager {
        val manager = BannerManager()
        manager.init(activity, channels(*channels))
        // Runs what init queued on the main looper before showBanner is called.
        shadowOf(Looper.getMainLooper()).idle()
        manager.showBanner(activity)
        return manager
    }

    /** The gravity of the frame the platform's banner view was put in. */
    private fun shownGravity(): Int =
        ((BridgeChannel.shownAds.single().view.parent as View).layoutParams as FrameLayout.LayoutParams).gravity

    @Test
    fun configChannelsShowABannerAtTheBottomOrAtTheTop() {
        // Only banner-1 of these two cached entries is a banner; the reward entry must not reach
        // the banner cache.
        ObvavoAdConfSyncManager.getInstance().updateCacheAdConf(
            listOf(mapOf("id" to "reward-1", "adType" to "reward", "weight" to 100), mapOf("id" to "banner-1", "adType" to "banner", "weight" to 100)))
        ObvavoAds.getInstance().mActivity = activity
        ObvavoAds.getInstance().refreshNetConf()
        shadowOf(Looper.getMainLooper()).idle()
        val manager = cn.gravity.android.Managers.bannerManager()
        manager.showBanner(activity)
        idleUntil { manager.isBannerShowing(activity) && BridgeChannel.shownAds.size == 1 }
        val container = activity.findViewById<FrameLayout>(R.id.obvavo_banner_container)
        assertTrue(BridgeChannel.shownAds.single().view.isShown)
        assertTrue(generateSequence<android.view.ViewParent>(BridgeChannel.shownAds.single().view.parent) { it.parent }.any { it === container })
        assertEquals("banner_one", BridgeChannel.shownAds.single().placementName)
        // 81 is Gravity.BOTTOM | CENTER_HORIZONTAL (80 + 1). After bannerOnTop is set, the single
        // shown banner must sit at 49, which is TOP | CENTER_HORIZONTAL (48 + 1).
        assertEquals(81, shownGravity())
        assertEquals(setOf(AdType.BANNER_AD), manager.cache.keys)

        ObvavoAds.getInstance().bannerOnTop = true
        manager.showBanner(activity)
        idleUntil { BridgeChannel.shownAds.size == 1 && shownGravity() == 49 }
    }

    @Test
    fun theBannerIsReplacedAfterTheRefreshInterval() {
        BridgeChannel.failingPlacements.add("banner_one")
        // banner_one fails, so the first banner shown comes from banner-2 (weight 20) or the
        // template channel (weight 50).
        val manager = started(Triple("banner-1", "banner", 80), Triple("banner-2", "banner", 20), Triple("tbanner-1", "nativeTemplateBanner", 50))
        idleUntil { BridgeChannel.shownAds.size == 1 && manager.isBannerShowing(activity) }
        val first = BridgeChannel.shownAds.single()
        val interval = ObvavoAdConfSyncManager.obtainAdSwitchConfig().obtainNextRefreshBannerIntervalTime(10 * 1000)
        // Moving the clock 100 ms past the interval makes the refresh due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(interval + 100))
        // the clock runs on: the show waits for the refresh's preload to end
        runUntil { BridgeChannel.shownAds.size == 1 && BridgeChannel.shownAds.single() !== first && manager.isBannerShowing(activity) }
        assertTrue(first.destroyed)
        assertTrue(BridgeChannel.shownAds.single().view.isShown)
        // Each cached banner view is a child of the container, in cache order, and the container
        // holds nothing else.
        assertEquals(manager.cache.values.toList(), (0 until BannerManager.getContainer(activity).childCount).map { BannerManager.getContainer(activity).getChildAt(it) })
    }

    @Test
    fun aFailingChannelCountsAndTheNextOneShows() {
        BridgeChannel.failingPlacements.add("banner_one")
        val manager = started(Triple("banner-1", "banner", 100))
        // With its only channel failing, failCount reaches 1, nothing shows and the container is
        // GONE. The banner analytics event carries the no-fill error code as its first property
        // value.
        idleUntil { manager.failCount.get() == 1 }
        assertFalse(manager.isBannerShowing(activity))
        assertEquals(View.GONE, BannerManager.getContainer(activity).visibility)
        assertEquals(BridgeChannel.ERROR_NO_FILL, AnalyticsSdk.events().single { it.name == "banner" }.properties.values.first())

        manager.init(activity, channels(Triple("banner-1", "banner", 100), Triple("tbanner-1", "nativeTemplateBanner", 100)))
        shadowOf(Looper.getMainLooper()).idle()
        manager.showBanner(activity)
        // Once the template channel succeeds, failCount is back to 0, and only the template type
        // stays in the cache.
        idleUntil { BridgeChannel.shownAds.size == 1 && manager.failCount.get() == 0 }
        assertEquals("template_banner", BridgeChannel.shownAds.single().placementName)
        assertTrue(BridgeChannel.shownAds.single().view.isShown)
        assertEquals(setOf(AdType.NATIVE_TEMPLATE_BANNER_AD), manager.cache.keys)
    }

    @Test
    fun aLoadCancelledWhileItWaitsLetsTheNextLoadShow() {
        val manager = BannerManager()
        manager.init(activity, channels(Triple("banner-1", "banner", 100)))
        shadowOf(Looper.getMainLooper()).idle()
        val load = manager.launch { manager.loadBanners(activity, null) }
        // Runs tasks until the load has set its loading flag, so the cancel hits a load that is in
        // progress.
        runTasksUntil { manager.isLoadingFlag.get() }
        load.cancel()
        idleUntil { load.isCompleted }
        // The cancel must clear the flag, and a later showBanner must still put a banner on
        // screen.
        assertFalse(manager.isLoadingFlag.get())
        manager.showBanner(activity)
        idleUntil { BridgeChannel.shownAds.isNotEmpty() && manager.isBannerShowing(activity) }
    }

    @Test
    fun clearingRemovesEveryBannerAndHidesTheContainer() {
        val manager = started(Triple("banner-1", "banner", 100), Triple("tbanner-1", "nativeTemplateBanner", 100))
        idleUntil { manager.cache.size == 1 && BridgeChannel.shownAds.size == 1 }
        // updateBannerAd with a new container util adds a second banner beside the first, giving
        // two cached and two shown.
        manager.launch { manager.updateBannerAd(activity, BannerContainerUtil()) }
        idleUntil { manager.cache.size == 2 && BridgeChannel.shownAds.size == 2 }

        // ClearBannersCoroutine is passed as the launch block itself; the cast gives it the
        // suspend lambda type that launch expects.
        manager.launch(block = ClearBannersCoroutine(manager, activity, null) as suspend CoroutineScope.() -> Unit)
        // the template banner's adapter lets its platform ad go 100 ms after the close
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // 200 ms covers that 100 ms delay, after which the cache, the shown ads and the
        // container's children are all empty and the container is GONE.
        assertTrue(manager.cache.isEmpty())
        assertTrue(BridgeChannel.shownAds.isEmpty())
        val container = BannerManager.getContainer(activity)
        assertEquals(0, container.childCount)
        assertEquals(View.GONE, container.visibility)
    }

    @Test
    fun aClickReachesTheListenerAndIsReportedOnce() {
        val manager = started(Triple("banner-2", "banner", 100))
        idleUntil { BridgeChannel.shownAds.size == 1 && manager.isBannerShowing(activity) }
        val ad = BridgeChannel.shownAds.single()
        ad.click()
        // The second click on the same ad must add no second report.
        ad.click()
        idleUntil { server.received("space_upload").any { it["type"].asInt == 2 } }
        // A further 500 ms gives any duplicate report time to arrive before the counts are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(1, AnalyticsSdk.events().count { it.name == "c_Banner" })
        val clicks = server.received("space_upload").filter { it["type"].asInt == 2 }
        assertEquals("banner-2", clicks.single()["adSpaceId"].asString)
        // The clicked ad has been destroyed by the time the click is handled.
        assertTrue(ad.destroyed)
    }
}
