/*
 * Runs IdFetchTask once against a LocalNtpServer built with a 90 000 ms offset, then checks fields
 * a and b of the d instance it was given.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import cn.gravity.android.utils.d;
import ntp.LocalNtpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeSyncTest {
    @Test
    public void timeSyncSetsTheCorrectedTimeFromTheLocalNtpAnswer() throws Exception {
        d timeSync = new d();
        try (LocalNtpServer server = new LocalNtpServer(90_000L)) {
            new IdFetchTask(timeSync).run();
        }
        // The expected value is the local clock plus the server's offset; 2000 ms of slack covers
        // the query and the time between the run and this line.
        long expected = System.currentTimeMillis() + 90_000L;
        assertTrue("corrected time " + timeSync.a + " vs " + expected, Math.abs(timeSync.a - expected) < 2000L);
        // Nothing idles the looper between the run and this line, so the shadowed elapsedRealtime
        // is unchanged and b must match it exactly.
        assertEquals(SystemClock.elapsedRealtime(), timeSync.b);
    }
}
