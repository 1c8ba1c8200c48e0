/*
 * Sends one show report and one click report through the ad space manager and checks the exact
 * JSON the config server receives for each. Reports are keyed by their type field, 1 for the show
 * and 2 for the click, because they may arrive in either order. The whole-string comparison also
 * fixes the field order and the version, appId and channelId values.
 */
package ads.loader2

import cn.gravity.android.Managers
import confserver.ConfServer
import confserver.idleUntil
import confserver.placements
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdReportTest {
    private val server = ConfServer(placements()).start()

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun showAndClickReportsReachTheServerWithTheirSixFields() {
        Managers.adSpaceManager().reportAdShow("inters-1", "inters")
        Managers.adSpaceManager().reportAdClick("reward-1", "reward")
        idleUntil { server.received("space_upload").size == 2 }
        val reports = server.received("space_upload").associateBy { it["type"].asInt }
        assertEquals("""{"version":"1.0","appId":1001,"adSpaceId":"inters-1","channelId":2001,"adType":"inters","type":1}""",
            reports[1].toString())
        assertEquals("""{"version":"1.0","appId":1001,"adSpaceId":"reward-1","channelId":2001,"adType":"reward","type":2}""",
            reports[2].toString())
    }
}
