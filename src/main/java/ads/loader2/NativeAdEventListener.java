package ads.loader2;

import com.obvavo.ads.AdType;
import com.obvavo.core.statistics.ReportEventFactory;

import ads.AdApi;
import errors.AdError;
import listeners.AdListener2;
import reporting.EventReporter;
import runtime.Preconditions;

/**
 * Base native listener that reports errors and clicks as events. Load and impression only check
 * their arguments.
 */
public abstract class NativeAdEventListener implements AdListener2 {
    @Override
    public void onAdLoaded(AdApi adApi) {
        Preconditions.checkNotNull(adApi);
    }

    @Override
    public void onError(AdApi adApi, AdError adError) {
        Preconditions.checkNotNull(adApi);
        Preconditions.checkNotNull(adError);
        EventReporter eventReporter = ReportEventFactory.make();
        AdType adType = adApi.getAdType();
        // Falls back to "errorAdType" when the ad type or its name is null.
        String str = null;
        if (adType != null) {
            str = adType.getAdType();
        }
        if (str == null) {
            str = "errorAdType";
        }
        eventReporter.onEvent(str, adError.code, adError.message, adError.platform, adError.detail);
    }

    @Override
    public void onAdImpression(AdApi adApi) {
        Preconditions.checkNotNull(adApi);
    }

    @Override
    public void onDisplayed(AdApi adApi) {
        // Counted without checking adApi, so a null ad is accepted here.
        ReportEventFactory.make().onEvent("s_Native_auto");
    }

    /**
     * Final, so subclasses cannot drop the click event.
     */
    @Override
    public final void onAdClicked(AdApi adApi) {
        Preconditions.checkNotNull(adApi);
        ReportEventFactory.make().onEvent("c_Native_auto");
    }

}
