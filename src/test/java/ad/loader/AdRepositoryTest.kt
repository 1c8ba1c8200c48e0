/*
 * Robolectric tests that run the ad repository and the config builder against a local config
 * server. Each test starts the server from inline JSON and waits for background initialization or
 * building on the IO dispatcher. It then checks the result and stops the server in finally, so a
 * failed assertion does not leave the server running.
 */
package ad.loader

import ads.loader2.runUntil
import app.ads.AdManager
import confserver.ConfServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdRepositoryTest {
    @Test
    fun channelsArePickedInTheShareOfTheirWeights() {
        val server = ConfServer("""{"placements": [
            {"id": "reward-1", "adType": "reward", "weight": 1, "adConsume": 1},
            {"id": "reward-3", "adType": "reward", "weight": 3, "adConsume": 1}], "controls": []}""").start()
        try {
            val repository = AdRepository(RuntimeEnvironment.getApplication())
            val init = CoroutineScope(Dispatchers.IO).async { repository.initInBackground() }
            runUntil { init.isCompleted }
            // Weights 1 and 3 give shares of 1/4 and 3/4, so 4000 picks expect 1000 of reward-1.
            // The 150 tolerance is about five and a half standard deviations, and the !! fails the
            // test if any pick returns null.
            val picks = (1..4000).groupingBy { repository.pickChannel("reward", "reward")!!.id }.eachCount()
            // about 1,000 and 3,000 (the standard deviation is about 27)
            assertEquals(1000.0, picks.getValue("reward-1").toDouble(), 150.0)
            assertEquals(4000, picks.values.sum())
        } finally {
            server.stop()
        }
    }

    @Test
    fun eachChannelTypeGetsItsOwnPlacementNameAndGroup() {
        val server = ConfServer("""{"placements": [
            {"id": "native-video-1", "adType": "nativeVideo", "weight": 1, "adConsume": 1},
            {"id": "native-1", "adType": "native", "weight": 1, "adConsume": 1}], "controls": []}""").start()
        try {
            val app = RuntimeEnvironment.getApplication()
            val build = CoroutineScope(Dispatchers.IO).async { AdConfigBuilder(AdRepository(app), "1", "XIAOMI", app) {}.build() }
            runUntil { build.isCompleted }
            // Both channels land in the nativeExpressAd group in config order, each numbered from
            // 0 within its own ad type, which gives nativeVideo_0 and native_0.
            assertEquals(listOf("nativeVideo_0", "native_0"), AdManager.instance().placementGroups["nativeExpressAd"]!!.map { it.placementName })
        } finally {
            server.stop()
        }
    }
}
