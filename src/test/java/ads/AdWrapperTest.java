/*
 * Checks that a native and a splash ad wrapper, each built from a config map, get an adapter whose
 * load reports AdapterError.UNKNOWN. The listener records each onError call as its AdApi and
 * error, and it is put straight into the ad's holder before loading. The errors list is shared, so
 * the second load's error is the second entry.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import adcore.AdapterError;
import listener.AdListener2;

@RunWith(RobolectricTestRunner.class)
public class AdWrapperTest {

    @Test
    public void wrapperGetsTheFallbackAdapterWhichReportsUnknown() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        List<Object[]> errors = new ArrayList<>();
        AdListener2 listener = new AdListener2() {
            @Override
            public void onError(AdApi adApi, AdapterError error) {
                errors.add(new Object[]{adApi, error});
            }
        };

        NativeAdWrapper nativeAd = new NativeAdWrapper(activity,
                MapWrapper.create().put("adType", AdType.NATIVE_AD).put("ad_placement_id", "n1"));
        assertTrue(nativeAd.api instanceof app.adapter.NativeAdApi);
        assertEquals(AdType.NATIVE_AD, nativeAd.getAdType());
        assertEquals("n1", nativeAd.getPlacementId());
        nativeAd.getNativeAd().holder.value = listener;
        nativeAd.loadAd();
        // The error is already recorded when loadAd returns, with no looper idling, so the load
        // reports synchronously.
        assertEquals(1, errors.size());
        assertSame(nativeAd, errors.get(0)[0]);
        assertSame(AdapterError.UNKNOWN, errors.get(0)[1]);

        // The splash wrapper's load reaches its adapter too.
        SplashAdWrapper splash = new SplashAdWrapper(activity, MapWrapper.create().put("adType", AdType.SPLASH_AD));
        // This map has no ad_placement_id, yet the load still reaches the adapter and reports the
        // same error.
        splash.api.getData().holder.value = listener;
        splash.loadAd();
        assertEquals(2, errors.size());
        assertSame(splash, errors.get(1)[0]);
        assertSame(AdapterError.UNKNOWN, errors.get(1)[1]);
    }
}
