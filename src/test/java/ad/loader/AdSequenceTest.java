/*
 * End-to-end Robolectric test: starting the game activity against the local config server must
 * initialize the bridge channel, fill the placement groups and put the first splash ad on screen.
 * runUntil drives the main looper and gives background threads real time, so the asynchronous
 * config fetch and ad load can finish inside the test.
 */
package ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.obvavo.ads.R;
import com.obvavo.ads.adTools.conf.PlacementInfo;
import com.obvavo.core.component.GameCoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.ads.AdManager;
import app.bridge.BridgeSetup;
import channel.BridgeChannel;
import confserver.ConfServer;
import confserver.TestConfKt;

@RunWith(RobolectricTestRunner.class)
public class AdSequenceTest {
    /**
     * Polls up to 500 rounds, each advancing the main looper's clock 100 ms and sleeping 10 ms of
     * real time, so at most 50 s of simulated time pass. The final assertion fails the test if the
     * condition never held.
     */
    private static void runUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void gameScreenSendsTheAdConfigAndShowsItsFirstAd() throws Exception {
        ConfServer server = new ConfServer(TestConfKt.placements()).start();
        // Reset before the activity starts, so isInitialized and the placements checked below come
        // from this run only.
        BridgeChannel.reset();
        ActivityController<GameCoreActivity> controller = Robolectric.buildActivity(GameCoreActivity.class).setup();
        GameCoreActivity game = controller.get();

        runUntil(() -> game.findViewById(R.id.new_spalsh_container) != null
                && BridgeSetup.findByText(game.findViewById(R.id.new_spalsh_container), "Ad: splash_0") != null);
        assertTrue(BridgeChannel.isInitialized());
        Map<String, List<PlacementInfo>> groups = AdManager.instance().getPlacementGroups();
        // The splash group's first entry carries sdk id splash-1, and the two inters entries are
        // named by their position in the group, inters_0 then inters_1.
        assertEquals("splash-1", groups.get("splash").get(0).getSdkPlacementId());
        assertEquals(List.of("inters_0", "inters_1"),
                List.of(groups.get("inters").get(0).getPlacementName(), groups.get("inters").get(1).getPlacementName()));
        View ad = BridgeSetup.findByText(game.findViewById(R.id.new_spalsh_container), "Ad: splash_0");
        assertNotNull(ad);
        assertTrue(ad.isShown());
        controller.destroy();
        server.stop();
    }
}
