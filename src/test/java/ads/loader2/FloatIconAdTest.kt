package ads.loader2

import android.os.Looper
import channel.BridgeChannel
import com.obvavo.ads.ObvavoAds
import confserver.ConfServer
import confserver.placements
import java.time.Duration
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FloatIconAdTest {
    private val server = ConfServer(placements()).start()

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun floatIconPreloadsShowsIsClosedAfterItsLimitAndShowsAgain() {
        val game = gameWithConfig()
        val preloader = FloatAdPreloader.scope
        runUntil { preloader.targetAdConfSWA?.items?.any { it.dto.id == "float-1" } == true }
        preloader.launch { preloader.preloadAd(game) }
        runUntil { preloader.adCache[game]?.any { it.placementId == "float-1" && it.isLoaded() } == true }

        ObvavoAds.getInstance().showFloatAd(game, 5000)
        runUntil { BridgeChannel.shownAds.any { it.placementName == "nativeFloat_0" } }
        val first = BridgeChannel.shownAds.single { it.placementName == "nativeFloat_0" }
        val firstAd = preloader.currentWorkAdMap[game] as ads.FloatIconAdWrapper
        assertTrue(firstAd.isShow())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000))
        assertTrue(first.view.isShown)
        // past the limit the shown ad is closed and the next one loaded and shown
        runUntil { first.destroyed && BridgeChannel.shownAds.any { it.placementName == "nativeFloat_0" } }
        assertFalse(firstAd.isShow())
        assertTrue((preloader.currentWorkAdMap[game] as ads.FloatIconAdWrapper).isShow())
    }
}
