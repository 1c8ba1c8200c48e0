/*
 * Drives the native-icon ad path from served config to a second cached icon. A ConfServer serves
 * the placement config, gameWithConfig starts the game activity and waits until the bridge is
 * initialized, and the tests then poll AdLoadManager's shared state with runUntil. One test shows
 * an icon from the config, checks the wrapper and its size, closes it, and waits for a fresh
 * cached icon. The other marks a bridge placement as failing and expects only the good channel to
 * be cached and the bad one to be dropped from the remote config.
 */
package ads.loader2

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import channel.BridgeChannel
import com.obvavo.ads.ObvavoAds
import com.obvavo.core.component.GameCoreActivity
import confserver.ConfServer
import confserver.placements
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Runs the main looper, 50 ms of its clock a step, until the condition holds (10 s at most). */
fun runUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10000
    while (!condition()) {
        // The deadline uses the wall clock, not the looper's clock, so a condition that never
        // holds fails with IllegalStateException after about 10 s of real time.
        check(System.currentTimeMillis() < end) { "timed out" }
        // Each round moves the paused main looper's clock 50 ms and runs whatever fell due, then
        // sleeps 5 ms of real time so work on other threads can progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(5)
    }
}

/** The game screen, once it has sent the config to the platform; the failing placements answer no ad. */
fun gameWithConfig(vararg failing: String): GameCoreActivity {
    // The reset comes first so the failing placements added next survive into the activity's
    // startup.
    BridgeChannel.reset()
    BridgeChannel.failingPlacements.addAll(failing)
    val game = Robolectric.buildActivity(GameCoreActivity::class.java).setup().get()
    runUntil { BridgeChannel.isInitialized() }
    return game
}

@RunWith(RobolectricTestRunner::class)
class NativeIconAdTest {
    /**
     * Null until a test starts a server, so stop() only stops one that exists.
     */
    private var server: ConfServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    @Test
    fun iconFromConfigLoadsShowsAndReloadsAfterItsClose() {
        server = ConfServer(placements()).start()
        val game = gameWithConfig()
        val manager = AdLoadManager.getInstance()
        // Waits until the config from the server has been parsed into the manager's target list
        // before anything is shown.
        runUntil { manager.targetAdConfSWA?.items?.any { it.dto.id == "icon-1" } == true }

        ObvavoAds.getInstance().showNativeIconAd(game, FrameLayout.LayoutParams(120, 120))
        runUntil { BridgeChannel.shownAds.any { it.placementName == "nativeIcon_0" } }
        // single() also fails if the placement was shown more than once.
        val shown = BridgeChannel.shownAds.single { it.placementName == "nativeIcon_0" }
        val icon = manager.currentWorkAdMap[game] as ads.NativeIconAdWrapper
        assertTrue(icon.isShow())
        // The 120-pixel width passed to showNativeIconAd must reach the icon's container view.
        assertEquals(120, ((icon.api as ads.layout.NativeIconAd).container2 as View).layoutParams.width)

        shown.close()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(icon.isShow())
        // a second later another icon of the channel is loaded into the cache
        runUntil { manager.cacheReadyAdMap[game]?.any { it.isLoaded() && it !== icon } == true }
    }

    @Test
    fun aFailingChannelIsSkipped() {
        val conf = """{"placements": [
            {"id": "icon-bad", "adType": "nativeIcon", "adStyle": 1, "weight": 50, "adConsume": 1},
            {"id": "icon-good", "adType": "nativeIcon", "adStyle": 1, "weight": 50, "adConsume": 1}],
            "controls": []}"""
        server = ConfServer(conf).start()
        // nativeIcon_0 answers no ad on the bridge, and the test expects that failure to land on
        // icon-bad.
        val game = gameWithConfig("nativeIcon_0")
        val manager = AdLoadManager.getInstance()
        runUntil { manager.targetAdConfSWA?.items?.any { it.dto.id == "icon-good" } == true }
        manager.preload(game)
        runUntil { manager.cacheReadyAdMap[game]?.isNotEmpty() == true }
        // distinct() lets the cache hold several loads of the good channel while still requiring
        // that no other channel got in.
        assertEquals(listOf("icon-good"), manager.cacheReadyAdMap[game]!!.map { it.placementId }.distinct())
        // The failed channel is removed from the remote list, not merely skipped once.
        assertFalse(manager.targetAdConfSWARemote.items.any { it.dto.id == "icon-bad" })
    }
}
