/*
 * Tests the interstitial factory end to end. Each test declares its channels with channels(),
 * which serves them from a ConfServer, registers the same placements on the bridge and in
 * AdManager, feeds config and controls into the sync manager, and waits until the factory's target
 * list holds them all. Shows then go through the shared ObvavoAds facade, and BridgeChannel
 * records what was shown and lets tests click, close or fail it. Assertions read the listener's
 * events, AnalyticsSdk, the server's uploads and the activity's views. Because factory and facade
 * are singletons, setUp clears their state and every channel id carries a per-instance tag.
 */
package com.obvavo.ads.factory3

import ads.loader2.AdDisplayListener
import analytics.AnalyticsSdk
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.ads.AdManager
import channel.BridgeChannel
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obvavo.ads.AdType
import com.obvavo.ads.ObvavoAds
import com.obvavo.ads.R
import com.obvavo.ads.adTools.conf.PlacementInfo
import com.obvavo.ads.core.conf.AdControlDTO
import com.obvavo.ads.manager.ObvavoAdConfSyncManager
import confserver.ConfServer
import confserver.runTasksUntil
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class IntersAdFactoryTest {
    /**
     * JUnit makes a new instance per test, so the nanosecond tag gives each test channel ids that
     * no earlier test used.
     */
    private val tag = System.nanoTime()
    private val factory = IntersAdFactory.getInstance()
    private val ads = ObvavoAds.getInstance()
    /**
     * Display callbacks in order; tests wait for the exact list rather than a count.
     */
    private val events = mutableListOf<String>()
    private val listener = object : AdDisplayListener {
        override fun onClosed() { events.add("closed") }
        override fun onDisplayed() { events.add("displayed") }
        override fun onFailed() { events.add("failed") }
    }
    private lateinit var activity: Activity
    private lateinit var server: ConfServer

    @Before
    fun setUp() {
        BridgeChannel.reset()
        AnalyticsSdk.clear()
        // Every shared list, map and flag the tests read is reset so nothing from an earlier test
        // is picked up.
        factory.targetAdConfSWA = null
        factory.targetAdConfSWARemote.items.clear()
        factory.targetAdConfSWARemote.backupItems.clear()
        factory.cacheReadyIntersMap.clear()
        factory.currentWorkAdMap.clear()
        factory.interstitialAdList.clear()
        factory.isClickAllAd.set(false)
        factory.clickAllInterstitialAdSwitch.set(false)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Points the facade at this test's activity.
        ads.mActivity = activity
    }

    @After
    fun stop() {
        // Zeroes the shared auto-refresh interval and restarts auto-refresh with it, so the
        // refresh test's 60 s setting is not left on the shared factory.
        factory.getAutoRefreshIntervalTime().set(0)
        factory.startAutoRefresh(activity)
        // server is lateinit, so every test must call channels() before this runs.
        server.stop()
    }

    /** The channels ("id" to adType, style, weight, misTouch) in the config, the platform and the factory. */
    private fun channels(vararg channels: Pair<String, List<Any>>) {
        // Three views of the same channels: list is the server config, placements is the bridge's
        // setAdConfig list, and groups is AdManager's map from adType to placements.
        val list = JsonArray()
        val placements = JsonArray()
        val groups = mutableMapOf<String, MutableList<PlacementInfo>>()
        for ((id, spec) in channels) {
            list.add(JsonObject().apply {
                // The spec is positional (adType String, style Int, weight Int, misTouch Boolean),
                // and a wrong order fails the casts with ClassCastException.
                addProperty("id", id); addProperty("adType", spec[0] as String); addProperty("adStyle", spec[1] as Int)
                addProperty("weight", spec[2] as Int); addProperty("adConsume", 1); addProperty("misTouch", spec[3] as Boolean)
            })
            placements.add(JsonObject().apply {
                // For example, i-7 to (inters, 1, 100, false) gives config id i-7 with weight 100,
                // a bridge placement name-i-7 under sdkPlacement app with id i-7, and an inters
                // group holding PlacementInfo(name-i-7, app, i-7).
                addProperty("placementName", "name-$id"); addProperty("sdkPlacement", "app"); addProperty("sdkPlacementId", id)
            })
            groups.getOrPut(spec[0] as String) { mutableListOf() }.add(PlacementInfo("name-$id", "app", id))
        }
        // The only control sets controlPreloadAd to 3, and it goes both to the server and into the
        // sync manager's cache.
        val controls = JsonArray().apply { add(JsonObject().apply { addProperty("code", "controlPreloadAd"); addProperty("value", "3") }) }
        server = ConfServer(JsonObject().apply { addProperty("id", "test"); add("placements", list); add("controls", controls) }.toString()).start()
        AdManager.instance().placementGroups = groups
        BridgeChannel.send("setAdConfig", JsonObject().apply { add("placementInfoList", placements) }.toString())
        BridgeChannel.send("initAds")
        val sync = ObvavoAdConfSyncManager.getInstance()
        sync.updateCacheAdControls(sync.mGson.fromJson(controls, Array<AdControlDTO>::class.java).toList())
        sync.updateCacheAdConf(list)
        ads.refreshNetConf()
        // Waits until the factory's target list has exactly one entry per declared channel.
        runUntil { factory.targetAdConfSWA?.size() == channels.size }
    }

    /** Runs the main looper, its clock 100 ms on each round, until the condition holds. */
    private fun runUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Steps 100 ms of looper time per round, twice the step of the top-level runUntil in
            // ads.loader2, with the same 10 s wall-clock limit.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    @Test
    fun configChannelLoadsShowsAndReportsItsClickAndClose() {
        channels("i-$tag" to listOf("inters", 1, 100, false))
        // With 0 retries, one interstitial is shown.
        ads.showMultipleIntersAd(activity, AdType.INTERSTITIAL_AD, listener, 0)
        runUntil { events == listOf("displayed") }
        val shown = BridgeChannel.shownAds.single()
        assertEquals("name-i-$tag", shown.placementName)
        shown.click()
        shown.close()
        // Waits for the close and for both space_upload posts, since they reach the server
        // asynchronously.
        runUntil { events == listOf("displayed", "closed") && server.received("space_upload").size == 2 }
        // ad_action_report events are filtered out, leaving the show, click and dismiss events in
        // that order.
        assertEquals(listOf("s_Interstitial", "c_Interstitial", "dm_inters"), AnalyticsSdk.events().map { it.name }.filter { it != "ad_action_report" })
        // Sorted so the check does not depend on which upload arrived first.
        assertEquals(listOf(1, 2), server.received("space_upload").map { it["type"].asInt }.sorted())
        assertTrue(server.received("space_upload").all { it["adSpaceId"].asString == "i-$tag" })
    }

    @Test
    fun aLoadCancelledWhileItWaitsLetsTheNextLoadShow() {
        channels("i-$tag" to listOf("inters", 1, 100, false))
        // factory is a coroutine scope, so the load runs as a cancellable job; runTasksUntil waits
        // until the job has raised isLoadingFlag.
        val load = factory.launch { factory.loadAndShowIntersAdWithCoroutine(activity, AdType.INTERSTITIAL_AD, null, listener) }
        runTasksUntil { factory.isLoadingFlag.get() }
        load.cancel()
        // Waiting for completion lets the cancellation finish before the flag is checked.
        runUntil { load.isCompleted }
        assertFalse(factory.isLoadingFlag.get())
        // The test expects a fresh show to display after the cancelled load.
        ads.showMultipleIntersAd(activity, AdType.INTERSTITIAL_AD, listener, 0)
        runUntil { events == listOf("displayed") }
    }

    @Test
    fun failingChannelIsDroppedAndTheNextOneShown() {
        // With weights of 100000 to 1, the test expects the bad channel to be tried before the
        // good one.
        channels("bad-$tag" to listOf("inters", 1, 100000, false), "good-$tag" to listOf("inters", 1, 1, false))
        BridgeChannel.failingPlacements.add("name-bad-$tag")
        ads.showMultipleIntersAd(activity, AdType.INTERSTITIAL_AD, listener, 0)
        runUntil { events == listOf("displayed") }
        assertEquals("name-good-$tag", BridgeChannel.shownAds.single().placementName)
        // The first inters analytics event carries the no-fill code as its first property value.
        assertEquals(BridgeChannel.ERROR_NO_FILL, AnalyticsSdk.events().first { it.name == "inters" }.properties.values.first())
    }

    @Test
    fun multipleIntersShowsTheNextAfterACloseUntilRetriesRunOut() {
        channels("a-$tag" to listOf("inters", 1, 100, false), "b-$tag" to listOf("inters", 1, 100, false))
        // One retry allows a second show after the first one closes.
        ads.showMultipleIntersAd(activity, AdType.INTERSTITIAL_AD, listener, 1)
        runUntil { events == listOf("displayed") }
        val first = BridgeChannel.shownAds.single()
        first.close()
        runUntil { events == listOf("displayed", "closed", "displayed") }
        // single() holds because the closed first ad has left shownAds.
        val second = BridgeChannel.shownAds.single()
        // the first one cools down, so the other channel comes next
        assertFalse(first.placementName == second.placementName)
        second.close()
        // Ten more seconds pass without a third display, so the single retry is used up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(listOf("displayed", "closed", "displayed", "closed"), events)
        assertTrue(BridgeChannel.shownAds.isEmpty())
    }

    @Test
    fun autoRefreshShowsAgainAfterItsInterval() {
        channels("r-$tag" to listOf("inters", 1, 100, false))
        // With a 60 000 ms interval nothing is shown after 59 s, and runUntil then steps the
        // looper past the full minute.
        factory.getAutoRefreshIntervalTime().set(60_000)
        factory.startAutoRefresh(activity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
        assertTrue(BridgeChannel.shownAds.isEmpty())
        runUntil { BridgeChannel.shownAds.size == 1 }
        assertTrue(factory.intersAdIsShow(activity))
        // a later round leaves the shown one alone
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(1, BridgeChannel.shownAds.size)
    }

    @Test
    fun nativeStyleShowsItsLayoutAndItsCloseViewClosesIt() {
        // Style 16 of nativeInters is the layout whose card and close view are checked below.
        channels("n-$tag" to listOf("nativeInters", 16, 100, false))
        ads.showMultipleIntersAd(activity, AdType.NATIVE_INTERS_AD, listener, 0)
        runUntil { events == listOf("displayed") }
        val container = activity.findViewById<ViewGroup>(android.R.id.content)!!
        // The test takes the last child of the content view as the ad's layout.
        val layout = container.getChildAt(container.childCount - 1) as ViewGroup
        // V16 sits at the bottom; the platform's ad is in its media frame
        val card = layout.getChildAt(0)
        assertEquals(android.view.Gravity.BOTTOM, (card.layoutParams as android.widget.FrameLayout.LayoutParams).gravity)
        // The bridge's ad view is parented directly by the media frame.
        assertSame(layout.findViewById<View>(R.id.app_native_ad_media), BridgeChannel.shownAds.single().view!!.parent)
        layout.findViewById<View>(R.id.app_native_ad_close)!!.performClick()
        runUntil { events == listOf("displayed", "closed") }
        // An index of -1 means the layout was removed from the content view on close.
        assertEquals(-1, container.indexOfChild(layout))
    }

    @Test
    fun clickAllReleasesTheOtherShownAds() {
        // misTouch true together with clickAllInterstitialAdSwitch on sets up the click-all case.
        channels("c-$tag" to listOf("nativeInters", 12, 100, true))
        factory.clickAllInterstitialAdSwitch.set(true)
        ads.showMultipleIntersAd(activity, AdType.NATIVE_INTERS_AD, listener, 0)
        runUntil { events == listOf("displayed") }
        ads.showMultipleIntersAd(activity, AdType.NATIVE_INTERS_AD, listener, 0)
        runUntil { events == listOf("displayed", "displayed") }
        // Destructured in the order shownAds lists them.
        val (first, second) = BridgeChannel.shownAds.toList()
        // Clicking the second ad releases the first, which gives one closed event, leaves only the
        // second shown, and destroys the first.
        second.click()
        runUntil { events == listOf("displayed", "displayed", "closed") }
        assertEquals(listOf(second), BridgeChannel.shownAds.toList())
        assertTrue(first.destroyed)
    }
}
