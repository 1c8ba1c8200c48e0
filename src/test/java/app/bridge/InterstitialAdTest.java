/*
 * Exercises InterstitialAdWrapper against the bridge channel. setUp registers a single inters_0
 * placement with id p-inters, wraps a new ad for that id, and installs listeners that log each
 * callback into events and each ready code into posted. The first test loads, shows, clicks and
 * closes the ad through its on-screen views and checks the callback order. The second makes the
 * placement fail, checks the error details, and shows that a later load succeeds.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.xiaomiAdapter.ad.MiAdLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import adcore.AdapterError;
import ads.AdApi;
import ads.InterstitialAdWrapper;
import ads.loader2.InterstitialAdListener;
import channel.BridgeChannel;
import kotlin.jvm.functions.Function2;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {
    /**
     * Callback names in arrival order, compared whole at the end of each test.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Codes handed to readyListeners, in arrival order.
     */
    private final List<Object> posted = new ArrayList<>();
    private AdapterError error;
    private Activity activity;
    private InterstitialAdWrapper wrapper;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BridgeSetup.placement("inters", "inters_0", "p-inters");
        // The ad_placement_id matches the id given to BridgeSetup.placement just above.
        wrapper = new InterstitialAdWrapper(activity,
                MapWrapper.create().put("adType", AdType.INTERSTITIAL_AD).put("ad_placement_id", "p-inters"));
        InterstitialAd ad = (InterstitialAd) wrapper.api;
        // Each callback appends its name, and onError also keeps the error for the code and source
        // checks.
        ad.getData().holder.value = new InterstitialAdListener() {
            @Override
            public void onAdLoaded(AdApi adApi) {
                events.add("loaded");
            }

            @Override
            public void onError(AdApi adApi, AdapterError adError) {
                error = adError;
                events.add("error");
            }

            @Override
            public void onDisplayed(AdApi adApi) {
                events.add("displayed");
            }

            @Override
            public void onAdClicked(AdApi adApi) {
                // The listener is handed the wrapper, not the inner ad; a failed assertSame here
                // throws out of performClick.
                assertSame(wrapper, adApi);
                events.add("clicked");
            }

            @Override
            public void onDismissed(AdApi adApi) {
                events.add("dismissed");
            }
        };
        // The cast turns the Java lambda into the Kotlin two-argument function type that
        // readyListeners holds.
        ad.readyListeners.value = (Function2<Object, Object, Object>) (code, adApi) -> posted.add(code);
    }

    private static void idle() {
        // Runs the main looper until nothing is due, delivering the callbacks the bridge posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsShowsIsClickedAndClosed() {
        wrapper.loadAd();
        idle();
        assertTrue(wrapper.isLoaded());

        wrapper.show();
        idle();
        View content = activity.findViewById(android.R.id.content);
        View title = BridgeSetup.findByText(content, "Ad: inters_0");
        assertTrue(title.isShown());
        assertTrue(wrapper.isShow());
        // Showing consumes the loaded ad, so isLoaded turns false while the ad is on screen.
        assertFalse(wrapper.isLoaded());

        title.performClick();
        // The title is clicked before the close, matching the clicked-then-dismissed order
        // asserted below.
        BridgeSetup.findByText(content, "Close").performClick();
        idle();
        // After the close, the title is no longer anywhere in the content view.
        assertNull(BridgeSetup.findByText(content, "Ad: inters_0"));
        assertFalse(wrapper.isShow());
        assertEquals(List.of("loaded", "displayed", "clicked", "dismissed"), events);
        assertEquals(List.of(2, 3, 4, 5), posted);
    }

    @Test
    public void failedLoadReachesTheListenerAsAnError() {
        // Added after setUp's reset, so it only affects this test's loads.
        BridgeChannel.failingPlacements.add("inters_0");
        wrapper.loadAd();
        idle();
        assertEquals(List.of("error"), events);
        // The error carries the channel's no-fill code and MiAdLoader's source constant.
        assertEquals(BridgeChannel.ERROR_NO_FILL, error.code);
        assertEquals(MiAdLoader.SOURCE_XIAOMI, error.source);
        assertEquals(List.of(1), posted);
        assertFalse(wrapper.isLoaded());

        // the failure ended the load, so the next one reaches the platform again
        BridgeChannel.failingPlacements.clear();
        wrapper.loadAd();
        idle();
        assertTrue(wrapper.isLoaded());
    }
}
