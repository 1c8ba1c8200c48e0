/*
 * Tests the per-type remote config fetch of a BaseAdManager limited to interstitials, and the
 * queue of ad ids handed out from it, against a local config server. A new server starts with each
 * test instance and is stopped after the test.
 */
package ads.loader2

import analytics.AnalyticsSdk
import cn.gravity.android.Managers
import com.obvavo.ads.AdType
import confserver.ConfServer
import confserver.idleUntil
import confserver.placements
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdSpaceConfigTest {
    private val server = ConfServer(placements()).start()
    private val manager = object : BaseAdManager() {
        override val adType = AdType.INTERSTITIAL_AD
        override fun obtainSupportType() = arrayOf(AdType.INTERSTITIAL_AD)
    }

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun perTypeFetchFillsTheRemotePool() {
        val pool = runBlocking { manager.updateRemoteAdCof() }
        assertEquals("inters", server.received("get_ad_space_config_v8").single()["adType"].asString)
        // The fetch fills the pool in config order. Looking up inters-2 by id then removes it from
        // the pool, leaving only inters-1.
        assertEquals(listOf("inters-1", "inters-2"), pool.items.map { it.dto.id })
        assertEquals("inters-2", manager.getRemoteAdConfDetailByAdId("inters-2")!!.id)
        assertEquals(listOf("inters-1"), pool.items.map { it.dto.id })
    }

    @Test
    fun failedFetchRestoresTheLastFetchedPool() {
        val pool = runBlocking { manager.updateRemoteAdCof() }
        manager.removeUsedAd(pool.next()!!)
        // Pointing the server property at port 1 on the loopback address makes the next fetch
        // fail, and the pool must come back with both ids, including the one removed before.
        System.setProperty("obvavo.server", "http://127.0.0.1:1")
        runBlocking { manager.updateRemoteAdCof() }
        assertEquals(listOf("inters-1", "inters-2"), pool.items.map { it.dto.id })
    }

    @Test
    fun onlyAnAcceptedFetchIsReportedAsASuccess() {
        // a server of another config id answers code 404
        val rejecting = ConfServer("""{"id": "another-game", "placements": [], "controls": []}""").start()
        AnalyticsSdk.clear()
        runBlocking { manager.updateRemoteAdCof() }
        rejecting.stop()
        System.setProperty("obvavo.server", server.url())
        runBlocking { manager.updateRemoteAdCof() }
        // Exactly one success event is expected: the rejected fetch must not count, and the
        // accepted second fetch must.
        val successes = { AnalyticsSdk.events().filter { it.properties.values.any { v -> "requestAdConf:success" in v.toString() } } }
        idleUntil { successes().isNotEmpty() }
        assertEquals(1, successes().size)
    }

    @Test
    fun takeAdIdHandsEachFetchedIdOutOnce() {
        val ids = runBlocking { List(3) { Managers.adSpaceManager().takeAdId("inters-placement", "inters") } }
        // the queue is refilled only once it is empty
        assertEquals(listOf("inters-1", "inters-2", "inters-1"), ids)
        // Two requests are expected, one for the first fill and one for the refill on the third
        // take.
        assertEquals(2, server.received("get_ad_space_config_v8").size)
    }
}
