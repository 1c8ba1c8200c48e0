/*
 * In landscape, registers a splash placement with BridgeSetup, builds a SplashAdWrapper whose api
 * is a MiSplashView, and gives it a listener that records the callbacks. After loadAd the splash
 * view must sit in the view's container at once, while its app name, its icon and the ad appear
 * only after the main looper has run. Clicking the ad and then Close must take both off screen and
 * yield displayed, clicked and dismissed in that order.
 */
package splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ads.AdApi;
import ads.SplashAdWrapper;
import app.bridge.BridgeSetup;
import listener.AdListener;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class MiSplashViewTest {
    @Test
    public void splashShowsItsOverlayAndRemovesItOnClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The wrapper's ad_placement_id matches the third argument, and the ad shown later reads
        // Ad: splash_0, which is the second.
        BridgeSetup.placement("splash", "splash_0", "p-splash");
        List<String> events = new ArrayList<>();
        SplashAdWrapper wrapper = new SplashAdWrapper(activity,
                MapWrapper.create().put("adType", AdType.SPLASH_AD).put("ad_placement_id", "p-splash"));
        MiSplashView view = (MiSplashView) wrapper.api;
        // The listener goes in before loadAd so that no callback from the load is missed;
        // onDisplayed also checks that listeners receive the wrapper, not the view.
        view.getData().holder.value = new AdListener() {
            @Override
            public void onDisplayed(AdApi adApi) {
                assertSame(wrapper, adApi);
                events.add("displayed");
            }

            @Override
            public void onAdClicked(AdApi adApi) {
                events.add("clicked");
            }

            @Override
            public void onDismissed(AdApi adApi) {
                events.add("dismissed");
            }
        };

        wrapper.loadAd();
        assertSame(view.container, view.splashView.getParent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BridgeSetup.findByText(view.splashView, "Obvavo Game").isShown());
        assertNotNull(((ImageView) view.splashView.findViewById(com.obvavo.xiaomiAdapter.R.id.iv_splash_icon)).getDrawable());
        View ad = BridgeSetup.findByText(view.container, "Ad: splash_0");
        assertTrue(ad.isShown());

        ad.performClick();
        BridgeSetup.findByText(view.container, "Close").performClick();
        assertNull(view.splashView.getParent());
        assertNull(BridgeSetup.findByText(view.container, "Ad: splash_0"));
        assertEquals(List.of("displayed", "clicked", "dismissed"), events);
    }
}
