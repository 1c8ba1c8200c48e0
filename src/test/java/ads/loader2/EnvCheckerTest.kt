/*
 * Checks that the blockDevelopment control decides whether a config sync is applied on a device
 * with developer settings turned on. It also checks that the deviceEnvInfo analytics value reports
 * the outcome in its leading character.
 */
package ads.loader2

import analytics.AnalyticsSdk
import android.provider.Settings
import com.obvavo.ads.manager.ObvavoAdConfSyncManager
import confserver.ConfServer
import confserver.placements
import com.obvavo.ads.manager.OneShotConfSync
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EnvCheckerTest {
    /** One sync against a server whose controls set blockDevelopment: whether the config was applied. */
    private fun syncWithBlockDevelopment(value: String): Boolean {
        // the file turns every check off
        val server = ConfServer(placements("blockDevelopment" to value)).start()
        // Only OneShotConfSync's callback sets this, and the !! fails the helper if the sync never
        // called back.
        var applied: Boolean? = null
        runBlocking { OneShotConfSync(ObvavoAdConfSyncManager.getInstance()) { applied = it }.sync() }
        server.stop()
        return applied!!
    }

    @Test
    fun aCheckTurnedOnBlocksTheConfigWhenTheDeviceShowsIt() {
        Settings.Global.putInt(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1)
        // With developer settings on, "0" leaves the config unapplied and the value starts with
        // '1'; "1" applies it and the value starts with '0'.
        assertEquals(false, syncWithBlockDevelopment("0"))
        // bit 12 (ads blocked) leads the 13 reported bits
        assertEquals('1', (AnalyticsSdk.events().last { it.name == "deviceEnvInfo" }.properties["value"] as String)[0])
        assertEquals(true, syncWithBlockDevelopment("1"))
        assertEquals('0', (AnalyticsSdk.events().last { it.name == "deviceEnvInfo" }.properties["value"] as String)[0])
    }
}
