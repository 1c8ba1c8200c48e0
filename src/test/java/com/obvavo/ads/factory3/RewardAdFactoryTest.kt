/*
 * Tests RewardAdFactory against the config server's placements, using the shared confserver
 * helpers. channels syncs the config and returns its channels, and initFactory hands them to a new
 * factory. Tests then launch loadAndShowRewardAdWithCoroutine in the factory's scope and pump the
 * main looper until the platform shows an ad or fails. Clicking the view labelled "Close" ends the
 * shown ad, and the events list records each failure and reward with its verify flag.
 */
package com.obvavo.ads.factory3

import ads.ForcedRewardListener
import ads.loader2.RewardListener
import android.app.Activity
import android.os.Looper
import android.view.View
import app.bridge.BridgeSetup
import channel.BridgeChannel
import com.obvavo.ads.ObvavoAds
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.manager.ObvavoAdConfSyncManager
import confserver.ConfServer
import confserver.idleUntil
import confserver.placements
import confserver.runTasksUntil
import java.time.Duration
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RewardAdFactoryTest {
    /**
     * Uses the placements file with no extra controls; the reward channel reward-1 comes from it.
     */
    private val server = ConfServer(placements()).start()
    /**
     * A new activity per test instance, so the factory maps the tests read start with no entry for
     * it.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = ArrayList<String>()
    private val listener = object : RewardListener {
        override fun onFailed() {
            events.add("failed")
        }

        override fun onReward(isVerify: Boolean) {
            events.add("reward:$isVerify")
        }
    }

    /**
     * JUnit builds a new instance per test, so this registration runs before every test body.
     */
    init {
        // the config's reward channel reward-1 as the platform knows it
        BridgeSetup.placement("reward", "reward_0", "reward-1")
    }

    @After
    fun stop() {
        server.stop()
    }

    /** The synced config's channels, as refreshNetConf hands them on. */
    private fun channels(): List<AdChannelGameDTO> {
        val sync = ObvavoAdConfSyncManager.getInstance()
        // an earlier test's config may still be cached: wait for this server's
        sync.updateCacheAdConf(emptyList<AdChannelGameDTO>())
        // The sync runs against the application context, not the test activity.
        sync.startSync(RuntimeEnvironment.getApplication())
        idleUntil { sync.obtainCacheAdConf().isNotEmpty() }
        return sync.obtainCacheAdConf()
    }

    /**
     * Searches the content view for a view whose text is "Close"; the platform's ad UI is shown
     * there.
     */
    private fun closeButton(): View = BridgeSetup.findByText(activity.findViewById(android.R.id.content), "Close")

    @Test
    fun rewardVideoLoadsShowsRewardsOnceAndPreloadsTheNext() {
        val factory = RewardAdFactory().apply { initFactory(activity, channels()) }
        // the config's preload puts a loaded ad in the ready cache
        idleUntil { factory.cacheReadyRewardMap[activity]?.any { it.isLoaded() } == true }
        // Launched without waiting; the looper is pumped below until the platform shows the ad.
        factory.launch { factory.loadAndShowRewardAdWithCoroutine(activity, listener) }
        idleUntil { BridgeChannel.shownAds.isNotEmpty() }
        assertTrue(factory.isWatchVideo())
        // Kept so the checks after the close can prove that this ad left the cache.
        val shown = factory.currentWorkAdMap[activity]

        closeButton().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one reward, with verify true, and the watching state is cleared by the close.
        assertEquals(listOf("reward:true"), events)
        assertFalse(factory.isWatchVideo())
        assertFalse(factory.cacheReadyRewardMap[activity]!!.contains(shown))

        // a second later the next one is preloaded
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idleUntil { factory.cacheReadyRewardMap[activity]?.any { it.isLoaded() } == true }
        // The newly preloaded ad is a different entry from the one shown.
        assertFalse(factory.cacheReadyRewardMap[activity]!!.contains(shown))
        // The preload after the close must not report a second reward.
        assertEquals(listOf("reward:true"), events)
    }

    @Test
    fun failedLoadEndsInOnFailed() {
        // Makes the platform fail placement reward_0 before the factory is built, so every load
        // fails.
        BridgeChannel.failingPlacements.add("reward_0")
        val factory = RewardAdFactory().apply { initFactory(activity, channels()) }
        factory.launch { factory.loadAndShowRewardAdWithCoroutine(activity, listener) }
        idleUntil { events.isNotEmpty() }
        assertEquals(listOf("failed"), events)
        // After a failure the loading flag is cleared, so a later load is not blocked.
        assertFalse(factory.isLoadingFlag.get())
        assertTrue(BridgeChannel.shownAds.isEmpty())
    }

    @Test
    fun aLoadCancelledWhileItWaitsLetsTheNextLoadShow() {
        val factory = RewardAdFactory().apply { initFactory(activity, channels()) }
        val load = factory.launch { factory.loadAndShowRewardAdWithCoroutine(activity, listener) }
        // Runs one task at a time so the cancel lands while the loading flag is set, that is,
        // mid-load.
        runTasksUntil { factory.isLoadingFlag.get() }
        load.cancel()
        idleUntil { load.isCompleted }
        // A cancelled load must clear the flag; otherwise the second load at the next step could
        // not show.
        assertFalse(factory.isLoadingFlag.get())
        factory.launch { factory.loadAndShowRewardAdWithCoroutine(activity, listener) }
        idleUntil { BridgeChannel.shownAds.isNotEmpty() }
    }

    @Test
    fun autoShowShowsAgainAfterAReward() {
        val ads = ObvavoAds.getInstance()
        ads.init(activity)
        // Syncs the config before refreshNetConf; the returned list is not needed here.
        channels()
        ads.refreshNetConf()
        // Waits until the factory singleton holds its target config, so autoShow has a channel to
        // use.
        idleUntil { RewardAdFactory.getInstance().targetAdConfSWA != null }
        ads.autoShowRewardVideoAd(activity)
        idleUntil { BridgeChannel.shownAds.isNotEmpty() }
        val first = BridgeChannel.shownAds[0]

        closeButton().performClick()
        idleUntil { BridgeChannel.shownAds.isNotEmpty() }
        // After the reward close, auto-show puts up a new ad rather than the first one again.
        assertNotSame(first, BridgeChannel.shownAds[0])
        assertTrue(closeButton().isShown)
    }

    @Test
    fun forcedRewardListenerReportsARewardWhenTold() {
        // With true the listener reports reward:true even when given false; with false it passes
        // false through. onFailed is forwarded as is.
        ForcedRewardListener(listener, true).onReward(false)
        ForcedRewardListener(listener, false).onReward(false)
        ForcedRewardListener(listener, true).onFailed()
        assertEquals(listOf("reward:true", "reward:false", "failed"), events)
    }
}
