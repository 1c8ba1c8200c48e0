/*
 * Base listener for reward video ads that reports analytics events for an earned reward, each
 * click, and errors named by ad type. The close, load and show-failure callbacks do nothing here
 * and are left for subclasses.
 */
package ads.loader2;

import ads.AdApi;
import cn.gravity.android.Managers;
import com.obvavo.ads.AdType;
import com.obvavo.core.statistics.ReportEventFactory;
import adcore.AdapterError;
import listener.RewardAdEventListener;
import reporting.EventReporter;
import kotlin.jvm.internal.Intrinsics;

/**
 * 统一添加激励视频点击上报
 *
 */
public abstract class RewardAdListener implements RewardAdEventListener {

    public boolean earned;
    public boolean clicked;

    @Override
    public void onRewardEarned(AdApi ad) {
        ReportEventFactory.make().onEvent("earn_reward");
    }

    @Override
    public final void onAdClicked(AdApi ad) {
        final EventReporter er = ReportEventFactory.make();
        er.onEvent("c_reward");
        // c_reward is sent on every click, but the clicked flag lets only the first click on this
        // listener reach AdManager.reportAdClick.
        if (!clicked) {
            clicked = true;
            final AdManager manager = Managers.adSpaceManager();
            final String placementId = ad.getPlacementId();
            // A null placement id, ad type or ad type name makes checkNotNull throw a
            // NullPointerException; clicked is already set by then, so later clicks will not try
            // again.
            Intrinsics.checkNotNull(placementId);
            final AdType adType = ad.getAdType();
            Intrinsics.checkNotNull(adType);
            final String mediationAdnId = adType.getAdType();
            Intrinsics.checkNotNull(mediationAdnId);
            manager.reportAdClick(placementId, mediationAdnId);
        }
    }

    @Override
    public void onError(AdApi ad, AdapterError error) {
        final EventReporter er = ReportEventFactory.make();
        final AdType adType = ad.getAdType();
        // Uses the same naming as the generic error reporter: the ad type's name, or errorAdType
        // when the type or its name is null.
        String event = adType != null ? adType.getAdType() : null;
        if (event == null) {
            event = "errorAdType";
        }
        er.onEvent(event, error.code, error.message, error.source, error.detail);
    }

    @Override
    public void onShowFailed(AdApi ad, AdapterError error) {
    }

    @Override
    public void onAdClosed(AdApi ad) {
    }

    @Override
    public void onAdLoaded(AdApi ad) {
    }

}
