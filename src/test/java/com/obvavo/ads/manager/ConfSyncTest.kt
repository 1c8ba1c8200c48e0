/*
 * Checks ObvavoAdConfSyncManager's sync against the local config server: the request it sends, and
 * the controls, channels and source tag it applies. It also checks that ConfResultCallback fails
 * the waiting coroutine when a response cannot be read.
 */
package com.obvavo.ads.manager

import app.sync.ConfResultCallback
import com.obvavo.core.component.GameCoreActivity
import confserver.ConfServer
import confserver.idleUntil
import confserver.placements
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield

@RunWith(RobolectricTestRunner::class)
class ConfSyncTest {
    /**
     * Unique per instance, so a config cached by an earlier test cannot satisfy the wait.
     * placements puts this control first, so it is the one that is read.
     */
    private val mark = "sync-${System.nanoTime()}"
    private val server = ConfServer(placements("syncMark" to mark)).start()

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun syncFetchesWithTheDeviceIdAndAppliesControlsAndChannels() {
        val manager = ObvavoAdConfSyncManager.getInstance()
        GameCoreActivity.mUniqueId = "device-42"
        manager.startSync(RuntimeEnvironment.getApplication())
        // readAdControlByCode returns the given default "" until this server's config has been
        // applied.
        idleUntil { manager.readAdControlByCode("syncMark", "") == mark }
        val request = server.received("get_ad_space_config").single()
        assertEquals("device-42", request["deviceId"].asString)
        assertEquals("obvavo-game-conf", request["id"].asString)
        // With 10000 passed in, the synced switch config yields 30000.
        assertEquals(30000L, ObvavoAdConfSyncManager.obtainAdSwitchConfig().obtainNextRefreshBannerIntervalTime(10000))
        assertEquals(1, manager.readAdControlByCode("gravityReportType", 0))
        assertEquals(listOf("inters-1", "inters-2", "reward-1", "banner-1", "native-1", "icon-1", "float-1", "splash-1"),
            manager.obtainCacheAdConf().map { it.id })
        assertEquals(3, manager.readConfSourceTag())
    }

    @Test
    fun aReportConfigThatCannotBeReadFailsTheWaitingFetch() = runBlocking {
        var callback: ConfResultCallback? = null
        // The continuation is captured into callback. runCatching turns a resume with an exception
        // into a failed Result instead of a thrown error.
        val fetch = async { runCatching { suspendCancellableCoroutine<Any?> { callback = ConfResultCallback(it, 1) } } }
        // Lets the async body run so callback is set before it is used.
        yield()
        // its payload cannot be deciphered here, so there is no JSON to read
        callback!!.onSuccess("cipher&iv")
        // The timeout bounds the wait to one second, so a continuation that is never resumed fails
        // the test instead of hanging it.
        assertTrue(withTimeout(1000) { fetch.await() }.isFailure)
    }
}
