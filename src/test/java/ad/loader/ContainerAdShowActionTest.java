/*
 * Robolectric tests for the show actions. A native template ad must be rendered into its
 * container, with one show and one click reported to both the listener and the config server. A
 * failed interstitial load must reach onFailed without onShown. idle runs only the main-looper
 * tasks already queued and does not move the clock.
 */
package ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obvavo.ads.R;

import confserver.ConfServer;
import confserver.TestConfKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ads.AdManager;
import app.bridge.BridgeSetup;

@RunWith(RobolectricTestRunner.class)
public class ContainerAdShowActionTest {
    /**
     * Indexes 0, 1 and 2 count onShown, onClicked and onFailed; JUnit builds a new instance for
     * each test, so every test starts from zero.
     */
    private final int[] counts = new int[3];
    private final AdListener listener = new AdListener() {
        @Override
        public void onShown() {
            counts[0]++;
        }

        @Override
        public void onClicked() {
            counts[1]++;
        }

        @Override
        public void onFailed() {
            counts[2]++;
        }
    };

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nativeTemplateAdIsRenderedAndItsShowAndClickReportedOnce() throws Exception {
        ConfServer server = new ConfServer(TestConfKt.placements()).start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Maps sdk id p-native to the nativeTemplateInters_0 placement, whose name then appears as
        // the ad title.
        BridgeSetup.placement("nativeTemplateInters", "nativeTemplateInters_0", "p-native");

        new ContainerAdShowAction(new AdRepository(activity), activity, 0).invoke("p-native", "level_end", false, listener);
        idle();
        View container = activity.findViewById(R.id.new_native_template_container);
        TextView title = container.findViewById(R.id.app_native_ad_title);
        assertEquals("nativeTemplateInters_0", title.getText().toString());
        assertTrue(title.isShown());
        assertEquals("Ad of type 6 for nativeTemplateInters_0",
                ((TextView) container.findViewById(R.id.app_native_ad_desc)).getText().toString());
        assertEquals("Open", ((TextView) container.findViewById(R.id.app_native_ad_call_to_action_text)).getText().toString());
        ImageView icon = container.findViewById(R.id.app_native_ad_icon);
        // The icon arrives asynchronously, so the test polls up to 100 times at 20 ms, about 2 s
        // of real time, running the looper each round.
        for (int i = 0; i < 100 && icon.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(icon.getDrawable());
        assertEquals(1, AdManager.instance().shownAds.size());

        // Two clicks on different views of the same ad must still count as a single click.
        title.performClick();
        container.findViewById(R.id.app_native_ad_desc).performClick();
        assertEquals(1, counts[0]);
        assertEquals(1, counts[1]);
        assertEquals(0, counts[2]);
        TestConfKt.idleUntil(() -> server.received("space_upload").size() == 2);
        server.stop();
        // Reports may arrive in either order, so their types are sorted: exactly one type 1 and
        // one type 2 report, both for p-native.
        List<Integer> types = new ArrayList<>();
        for (JsonObject report : server.received("space_upload")) {
            assertEquals("p-native", report.get("adSpaceId").getAsString());
            types.add(report.get("type").getAsInt());
        }
        Collections.sort(types);
        assertEquals(List.of(1, 2), types);
    }

    @Test
    public void failedLoadReachesTheCloseHandler() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BridgeSetup.placement("inters", "inters_0", "p-inters");
        // Listing inters_0 as failing makes the bridge channel's load fail for it, and that
        // failure is what must produce onFailed once.
        channel.BridgeChannel.failingPlacements.add("inters_0");

        new AdShowAction(activity, 0).invoke("p-inters", "level_end", false, listener);
        idle();
        assertEquals(0, counts[0]);
        assertEquals(1, counts[2]);
    }
}
