/*
 * Base listener for banner ads. Every display and click sends a statistics event. Only the first
 * display and the first click for each instance also go to the ad-space tracker, tagged with the
 * ad's placement id and ad-type name.
 */
package ads.loader2;

import cn.gravity.android.Managers;
import com.obvavo.ads.AdType;
import com.obvavo.core.statistics.ReportEventFactory;

import ads.AdApi;
import listener.AdListener;

public abstract class BannerAdListener implements AdListener {

    /**
     * Set by the first onDisplayed and never cleared here, so one listener instance reports at
     * most one show to the tracker.
     */
    public boolean shownReported;

    public boolean clickReported;

    public abstract void onBannerAdEvent(AdApi adApi);

    public final void onDisplayed(AdApi adApi) {
        ReportEventFactory.make().onEvent("s_Banner");
        if (!this.shownReported) {
            this.shownReported = true;
            AdManager tracker = Managers.adSpaceManager();
            String placementId = adApi.getPlacementId();
            AdType adType = adApi.getAdType();
            String adTypeName = adType.getAdType();
            // Precondition: getAdType must not be null on this path.
            tracker.reportAdShow(placementId, adTypeName);
        }
    }

    @Override
    public final void onAdClicked(AdApi adApi) {
        ReportEventFactory.make().onEvent("c_Banner");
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
