/*
 * Exercises the native-ad factories through the ObvavoAds facade under Robolectric. Each test
 * builds a screen with gameScreen, which resets the BridgeChannel, registers the channels as
 * platform placements and caches them as ad config. It then shows, preloads or closes an ad and
 * pumps the main looper with idleUntil until the factory reaches the expected state. Assertions
 * read four things: the factory's currentWorkAdMap and cacheReadyNativeMap, both looked up by the
 * activity; the BridgeChannel's shownAds; and the events list that the callback fills.
 */
package com.obvavo.ads.factory3

import android.app.Activity
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import ads.NativeAdWrapper
import ads.callback.FeedAd
import analytics.AnalyticsSdk
import ads.layout.NativeV20Ad
import ads.layout.RandomNativeV1V2Ad
import ads.loader2.AdStateCallback
import ads.loader2.NativeAdPreloader
import channel.BridgeChannel
import com.google.gson.Gson
import com.obvavo.ads.AdType
import com.obvavo.ads.ObvavoAds
import com.obvavo.ads.adTools.conf.PlacementInfo
import com.obvavo.ads.manager.ObvavoAdConfSyncManager
import confserver.ConfServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.launch

@RunWith(RobolectricTestRunner::class)
class NativeAdFactoryTest {
    /**
     * Built with each test instance and stopped in stop. Its config has no placements or controls,
     * so every channel a test uses comes from gameScreen.
     */
    private val server = ConfServer("""{"id":"native-test","placements":[],"controls":[]}""").start()
    private val ads = ObvavoAds.getInstance()
    /**
     * Full width (-1), content height (-2), pinned to the bottom; passed unchanged to every show
     * call.
     */
    private val params = FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM)
    /**
     * Callbacks append in the order they fire, so a test can check which callback arrived and that
     * it arrived only once.
     */
    private val events = mutableListOf<String>()
    private val listener = object : AdStateCallback {
        override fun onFailed() {
            events.add("failed")
        }

        override fun onClosed() {
            events.add("closed")
        }
    }

    @After
    fun stop() {
        // Runs after every test, so the next test's server starts on its own.
        server.stop()
    }

    /** The game screen, with the platform and the config's channels (id, adType, adStyle). */
    private fun gameScreen(vararg channels: Triple<String, String, Int>): Activity {
        // The activity is created and set up before the bridge is reset and the config is sent.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        BridgeChannel.reset()
        // Each channel id becomes a placement named "p_" plus the id, all in one
        // "test_nativeExpressAd" group. For example, Triple("n20", "native", 20) yields placement
        // p_n20, which the template test later reads back from the shown ad.
        val placements = channels.map { PlacementInfo("p_" + it.first, "test_nativeExpressAd", it.first) }
        app.ads.AdManager.instance().placementGroups = mapOf("test_nativeExpressAd" to placements)
        BridgeChannel.send("setAdConfig", Gson().toJson(mapOf("placementInfoList" to placements)))
        BridgeChannel.send("initAds")
        // Every channel gets weight 100; the cache is filled before ads.init and refreshNetConf
        // run.
        ObvavoAdConfSyncManager.getInstance().updateCacheAdConf(
            channels.map { mapOf("id" to it.first, "adType" to it.second, "adStyle" to it.third, "weight" to 100) })
        ads.init(activity)
        ads.refreshNetConf()
        return activity
    }

    /**
     * Advances the main looper's clock by 100 ms on each round, so delayed posts fire as well as
     * due ones. It fails with "timed out" after 10 s of wall time.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    /** Preloads the config's channels, as the factory does after a close. */
    private fun preload(factory: NativeAdFactory, activity: Activity) {
        // Runs the preloader inside the factory's coroutine scope and waits on the job itself, so
        // the cache is checked only after the preload has fully finished.
        val job = factory.launch { NativeAdPreloader(factory, activity) { true }.execute() }
        idleUntil { job.isCompleted }
    }

    /**
     * Waits until the factory reports the ad as shown, then casts the work ad; the cast throws if
     * the entry is not a NativeAdWrapper.
     */
    private fun shownAd(factory: NativeAdFactory, activity: Activity): NativeAdWrapper {
        idleUntil { factory.nativeIsShow(activity) }
        return factory.currentWorkAdMap[activity] as NativeAdWrapper
    }

    @Test
    fun templateAdShowsInItsStyleLayoutOverTheGameScreen() {
        val factory = NativeAdFactory.getInstance()
        val activity = gameScreen(Triple("n20", "native", 20))
        ads.showNativeAd(activity, params, 0, listener, 1f)
        val api = shownAd(factory, activity).api as NativeV20Ad
        // The style layout's container must be the holder's container, and it must be attached
        // directly to the activity's content view.
        assertSame(api.container, api.adHolder.container)
        assertSame(activity.findViewById<ViewGroup>(android.R.id.content), api.container.parent)
        // the platform's ad view is rendered inside the layout
        assertSame(api.container, BridgeChannel.shownAds.single().view.parent)
        assertEquals("p_n20", BridgeChannel.shownAds.single().placementName)
    }

    @Test
    fun multiStyleAdShowsInOneOfTheFourV1V2Layouts() {
        val factory = NativeAdFactory.getInstance()
        val activity = gameScreen(Triple("nmulti", "nativeTemplate", 0))
        ads.showNativeAd(activity, params, 0, listener, 1f)
        val api = shownAd(factory, activity).api as RandomNativeV1V2Ad
        // The holder may sit in any of the four slots, so the test checks membership rather than
        // one fixed slot.
        val slots = listOf(api.leftSlot, api.rightSlot, api.topSlot, api.bottomSlot).map { it.container }
        assertTrue(api.adHolder.container in slots)
        assertSame(api.adHolder.container, BridgeChannel.shownAds.single().view.parent)
    }

    @Test
    fun preloadFillsTheCacheAndTheNextShowTakesTheCachedAd() {
        val factory = NativeAdFactory.getInstance()
        val activity = gameScreen(Triple("npre", "native", 21))
        preload(factory, activity)
        // The cache list is looked up by the activity, and the entry is picked by the channel id
        // the preload used.
        val cached = factory.cacheReadyNativeMap[activity]!!.first { it.placementId == "npre" }
        assertTrue(cached.isLoaded)
        // Preloading alone must not put anything on screen.
        assertTrue(BridgeChannel.shownAds.isEmpty())
        ads.showNativeAd(activity, params, 0, listener, 1f)
        // The show must reuse the cached wrapper instance instead of loading a new one.
        assertSame(cached, shownAd(factory, activity))
        // its close takes it out of the cache and tells the game
        BridgeChannel.shownAds.single().close()
        idleUntil { events == listOf("closed") }
        assertFalse(factory.nativeIsShow(activity))
        assertFalse(factory.cacheReadyNativeMap[activity]!!.contains(cached))
    }

    @Test
    fun feedAdShowsIsClickedAndClosesASecondLater() {
        val factory = NativeAdFactory.getInstance()
        val activity = gameScreen(Triple("nfeed", "native", 22))
        // Clears recorded analytics so the event checked below can only come from this click.
        AnalyticsSdk.clear()
        ads.showNativeAd(activity, params, 0, listener, 1f)
        assertTrue(shownAd(factory, activity).api is FeedAd)
        BridgeChannel.shownAds.single().click()
        // idle runs only tasks that are already due, so the close scheduled a second later has not
        // fired yet when events is checked. idleFor(1100) then passes that delay.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AnalyticsSdk.events().any { it.name == "c_Native_auto" })
        assertTrue(events.isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertEquals(listOf("closed"), events)
    }

    @Test
    fun style25FeedAdShowsInItsContainerAndClosesThroughTheFacade() {
        val factory = NativeAdFactory.getInstance()
        val activity = gameScreen(Triple("nfeed25", "native", 25))
        ads.showNativeAd(activity, params, 0, listener, 1f)
        val feed = shownAd(factory, activity).api as FeedAd
        assertTrue(feed.isShow())
        // Closes through the facade rather than through the platform's ad view.
        ads.closeNativeAd(activity)
        idleUntil { events == listOf("closed") }
        assertFalse(feed.isShow())
        assertTrue(BridgeChannel.shownAds.isEmpty())
    }

    @Test
    fun layeredExAdShowsAndCloses() {
        // The Ex factory keeps its own maps and show state, separate from NativeAdFactory.
        val factory = NativeAdExFactory.getInstance()
        val activity = gameScreen(Triple("nex", "nativeEx", 20))
        // Preloads through preLoadNativeAd directly and waits for the job, so the cache holds the
        // ad before the show.
        val preload = factory.launch { factory.preLoadNativeAd(activity) { true } }
        idleUntil { preload.isCompleted }
        val cached = factory.cacheReadyNativeMap[activity]!!.first()
        ads.showNativeAdEx(activity, params, 2, 1f)
        idleUntil { factory.nativeIsShow(activity) }
        val ad = factory.currentWorkAdMap[activity] as NativeAdWrapper
        assertSame(cached, ad)
        val container = (ad.api as NativeV20Ad).container
        assertSame(activity.findViewById<ViewGroup>(android.R.id.content), container.parent)
        ads.closeNativeAdEx(activity)
        idleUntil { !factory.nativeIsShow(activity) }
        // Closing detaches the style container from the content view and removes the ad from the
        // cache.
        assertEquals(null, container.parent)
        assertTrue(BridgeChannel.shownAds.isEmpty())
        assertFalse(factory.cacheReadyNativeMap[activity]!!.contains(ad))
    }

    @Test
    fun adInCooldownIsNotLoaded() {
        val factory = NativeAdFactory.getInstance()
        // ncd is put into cooldown before the screen and config exist. The preload then leaves the
        // cache empty, and the show reports exactly one failure with nothing on screen.
        ads.checkSingleAdInCD(AdType.NATIVE_AD, "ncd", true)
        val activity = gameScreen(Triple("ncd", "native", 20))
        preload(factory, activity)
        ads.showNativeAd(activity, params, 0, listener, 1f)
        idleUntil { events.isNotEmpty() }
        assertEquals(listOf("failed"), events)
        assertFalse(factory.currentWorkAdMap[activity]?.isLoaded ?: false)
        assertTrue(factory.cacheReadyNativeMap[activity].isNullOrEmpty())
        assertTrue(BridgeChannel.shownAds.isEmpty())
    }
}
