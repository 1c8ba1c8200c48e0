/*
 * Base listener for interstitial ads. Every display, dismiss and click sends a statistics event,
 * and load errors are reported under the ad-type name. The first display and the first click for
 * each instance are also passed to the ad-space tracker with the placement id and ad-type name.
 * onAdLoaded is empty, so subclasses override only what they need.
 */
package ads.loader2;

import cn.gravity.android.Managers;
import com.obvavo.ads.AdType;
import com.obvavo.core.statistics.ReportEventFactory;

import ads.AdApi;
import adcore.AdapterError;
import listener.AdListener;
import reporting.EventReporter;

public abstract class InterstitialAdListener implements AdListener {

    public boolean displayReported;

    public boolean clickReported;

    @Override
    public void onAdLoaded(AdApi adApi) {
    }

    @Override
    public void onError(AdApi adApi, AdapterError adError) {
        String eventName;
        EventReporter reporter = ReportEventFactory.make();
        AdType adType = adApi.getAdType();
        // Example: a null AdType yields a null name here, so the event below becomes errorAdType.
        // A type with a name is reported under that name.
        String adTypeName = adType != null ? adType.getAdType() : null;
        if (adTypeName == null) {
            eventName = "errorAdType";
        } else {
            eventName = adTypeName;
        }
        // The error's code, message, source and detail are forwarded unchanged.
        reporter.onEvent(eventName, adError.code, adError.message, adError.source, adError.detail);
    }

    public void onDisplayed(AdApi adApi) {
        ReportEventFactory.make().onEvent("s_Interstitial");
        // The flag is set before the tracker call, so a later display never reports a second show,
        // even if this report throws.
        if (!this.displayReported) {
            this.displayReported = true;
            AdManager tracker = Managers.adSpaceManager();
            String placementId = adApi.getPlacementId();
            AdType adType = adApi.getAdType();
            // Precondition: getAdType must not be null here, unlike in onError.
            String adTypeName = adType.getAdType();
            tracker.reportAdShow(placementId, adTypeName);
        }
    }

    public void onDismissed(AdApi adApi) {
        ReportEventFactory.make().onEvent("dm_inters");
    }

    @Override
    public void onAdClicked(AdApi adApi) {
        ReportEventFactory.make().onEvent("c_Interstitial");
        if (!this.clickReported) {
            this.clickReported = true;
            AdManager tracker = Managers.adSpaceManager();
            String placementId = adApi.getPlacementId();
            AdType adType = adApi.getAdType();
            String adTypeName = adType.getAdType();
            tracker.reportAdClick(placementId, adTypeName);
        }
    }
}
