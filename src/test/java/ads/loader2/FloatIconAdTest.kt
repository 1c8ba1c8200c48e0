/*
 * Robolectric tests for the floating icon ad. They cover preloading, showing with a time limit and
 * replacement at that limit, surviving a config resync, releasing the loading flag on cancel, and
 * skipping a placement type the platform cannot fill. Each test waits for FloatAdPreloader.scope's
 * target pool to hold the config's ids before acting. shownFloats picks out the bridge channel's
 * on-screen ads for nativeFloat_0.
 */
package ads.loader2

import android.os.Looper
import channel.BridgeChannel
import com.obvavo.ads.ObvavoAds
import confserver.ConfServer
import confserver.placements
import confserver.runTasksUntil
import java.time.Duration
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FloatIconAdTest {
    private var server = ConfServer(placements()).start()

    @After
    fun stop() {
        server.stop()
    }

    /** The float ads on screen now. */
    private fun shownFloats() = BridgeChannel.shownAds.filter { it.placementName == "nativeFloat_0" }

    @Test
    fun floatIconPreloadsShowsIsClosedAfterItsLimitAndShowsAgain() {
        val game = gameWithConfig()
        val preloader = FloatAdPreloader.scope
        runUntil { preloader.targetAdConfSWA?.items?.any { it.dto.id == "float-1" } == true }
        preloader.launch { preloader.preloadAd(game) }
        // Waits until the cache holds a loaded float-1 ad for this game before showing.
        runUntil { preloader.adCache[game]?.any { it.placementId == "float-1" && it.isLoaded() } == true }

        ObvavoAds.getInstance().showFloatAd(game, 5000)
        runUntil { BridgeChannel.shownAds.any { it.placementName == "nativeFloat_0" } }
        val first = BridgeChannel.shownAds.single { it.placementName == "nativeFloat_0" }
        val firstAd = preloader.currentWorkAdMap[game] as ads.FloatIconAdWrapper
        assertTrue(firstAd.isShow())

        // 4000 ms is under the 5000 ms limit given to showFloatAd, so the first float must still
        // be on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000))
        assertTrue(first.view.isShown)
        // past the limit the shown ad is closed and the next one loaded and shown
        runUntil { first.destroyed && BridgeChannel.shownAds.any { it.placementName == "nativeFloat_0" } }
        // The old wrapper reports not shown, while the one now in currentWorkAdMap reports shown.
        assertFalse(firstAd.isShow())
        assertTrue((preloader.currentWorkAdMap[game] as ads.FloatIconAdWrapper).isShow())
    }

    @Test
    fun aConfigResyncDuringAShowStillReplacesTheFloatAtTheLimit() {
        val game = gameWithConfig()
        runUntil { FloatAdPreloader.scope.targetAdConfSWA?.items?.any { it.dto.id == "float-1" } == true }
        ObvavoAds.getInstance().showFloatAd(game, 5000)
        runUntil { shownFloats().isNotEmpty() }
        val first = shownFloats().single()

        // the sync's refresh while the float is shown
        ObvavoAds.getInstance().refreshNetConf()
        // Moving through the full 5000 ms limit must still close the first float despite the
        // refresh, and exactly one float must be on screen afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000))
        runUntil { first.destroyed && shownFloats().isNotEmpty() }
        assertEquals(1, shownFloats().size)
    }

    @Test
    fun aLoadCancelledWhileItWaitsLetsTheNextLoadShow() {
        val game = gameWithConfig()
        val preloader = FloatAdPreloader.scope
        runUntil { preloader.targetAdConfSWA?.items?.any { it.dto.id == "float-1" } == true }
        val load = preloader.launch { loadFloatAds(preloader, preloader.targetAdConfSWA!!, game) }
        // The cancel comes only after the load has set its loading flag; the flag must be clear
        // afterwards, and a later show must still succeed.
        runTasksUntil { preloader.isLoadingFlag.get() }
        load.cancel()
        runUntil { load.isCompleted }
        assertFalse(preloader.isLoadingFlag.get())
        ObvavoAds.getInstance().showFloatAd(game, 5000)
        runUntil { shownFloats().isNotEmpty() }
    }

    @Test
    fun aFloatPlacementThePlatformHasNoAdsForIsSkipped() {
        server.stop()
        // the "float" channel is almost always picked first
        server = ConfServer("""{"placements": [
            {"id": "float-other", "adType": "float", "adStyle": 1, "weight": 100000, "adConsume": 1},
            {"id": "float-1", "adType": "nativeFloat", "adStyle": 1, "weight": 1, "adConsume": 1}], "controls": []}""").start()
        val game = gameWithConfig()
        val preloader = FloatAdPreloader.scope
        // Waits for float-other, an id only this config has, so the preloader is known to use the
        // new config.
        runUntil { preloader.targetAdConfSWA?.items?.any { it.dto.id == "float-other" } == true }

        ObvavoAds.getInstance().showFloatAd(game, 5000)
        runUntil { shownFloats().isNotEmpty() }
        // float-other has weight 100000 against 1, leaving float-1 a 1 in 100001 chance of being
        // picked first, yet the ad in use must be float-1.
        assertEquals("float-1", preloader.currentWorkAdMap[game]!!.placementId)
    }
}
