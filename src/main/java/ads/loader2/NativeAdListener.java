/*
 * Base listener for native ads. Every display and click sends a statistics event. Only the first
 * display and the first click for each instance are also forwarded to the ad-space tracker with
 * the ad's placement id and ad-type name. Load errors are reported under the ad-type name, or
 * under errorAdType when the type is missing. The native-event and loaded callbacks are empty.
 * onAdClicked is final, while onDisplayed and onError can be overridden.
 */
package ads.loader2;

import cn.gravity.android.Managers;
import com.obvavo.ads.AdType;
import com.obvavo.core.statistics.ReportEventFactory;

import ads.AdApi;
import adcore.AdapterError;
import listener.AdListener2;
import reporting.EventReporter;

public abstract class NativeAdListener implements AdListener2 {

    public boolean displayReported;

    public boolean clickReported;

    // selects the listener variant; all variants behave alike
    public final int mode;

    public NativeAdListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onNativeAdEvent(AdApi adApi) {
    }

    @Override
    public void onAdLoaded(AdApi adApi) {
    }

    @Override
    public void onDisplayed(AdApi adApi) {
        ReportEventFactory.make().onEvent("s_Native");
        // The flag is set before the tracker call, so later displays never report a second show,
        // even if this report throws.
        if (!this.displayReported) {
            this.displayReported = true;
            AdManager tracker = Managers.adSpaceManager();
            String placementId = adApi.getPlacementId();
            AdType adType = adApi.getAdType();
            // Precondition: getAdType must not be null here; only onError tolerates a missing
            // type.
            String adTypeName = adType.getAdType();
            tracker.reportAdShow(placementId, adTypeName);
        }
    }

    @Override
    public final void onAdClicked(AdApi adApi) {
        ReportEventFactory.make().onEvent("c_Native");
        // A click is counted in statistics every time, but only the first one reaches the tracker.
        if (!this.clickReported) {
            this.clickReported = true;
            AdManager tracker = Managers.adSpaceManager();
            String placementId = adApi.getPlacementId();
            AdType adType = adApi.getAdType();
            String adTypeName = adType.getAdType();
            tracker.reportAdClick(placementId, adTypeName);
        }
    }

    @Override
    public void onError(AdApi adApi, AdapterError adError) {
        String adTypeName;
        EventReporter reporter = ReportEventFactory.make();
        AdType adType = adApi.getAdType();
        // Example: an AdType of null gives a null adTypeName and the event errorAdType. Otherwise
        // the event is named after the type name.
        String eventName = null;
        if (adType != null) {
            adTypeName = adType.getAdType();
        } else {
            adTypeName = null;
        }
        if (adTypeName == null) {
            eventName = "errorAdType";
        } else {
            eventName = adTypeName;
        }
        reporter.onEvent(eventName, adError.code, adError.message, adError.source, adError.detail);
    }
}
