/*
 * Base listener for native ads that sends analytics events through ReportEventFactory. Errors are
 * reported with their code, message, source and detail, and display and click each send a fixed
 * event. Load and impression only check their argument, and subclasses call super.onError to keep
 * error reporting.
 */
package ads.loader2;

import com.obvavo.ads.AdType;
import com.obvavo.core.statistics.ReportEventFactory;

import ads.AdApi;
import adcore.AdapterError;
import listener.AdListener2;
import reporting.EventReporter;
import kotlin.jvm.internal.Intrinsics;

public abstract class NativeAdEventListener implements AdListener2 {
    @Override
    public void onAdLoaded(AdApi adApi) {
        Intrinsics.checkNotNull(adApi);
    }

    @Override
    public void onError(AdApi adApi, AdapterError adError) {
        Intrinsics.checkNotNull(adApi);
        Intrinsics.checkNotNull(adError);
        EventReporter eventReporter = ReportEventFactory.make();
        AdType adType = adApi.getAdType();
        // The event name is the ad type's text, or errorAdType when the ad has no AdType or its
        // text is null.
        String str = null;
        if (adType != null) {
            str = adType.getAdType();
        }
        if (str == null) {
            str = "errorAdType";
        }
        eventReporter.onEvent(str, adError.code, adError.message, adError.source, adError.detail);
    }

    @Override
    public void onAdImpression(AdApi adApi) {
        Intrinsics.checkNotNull(adApi);
    }

    /**
     * Unlike the other callbacks, this one accepts a null adApi because it never uses it.
     */
    @Override
    public void onDisplayed(AdApi adApi) {
        ReportEventFactory.make().onEvent("s_Native_auto");
    }

    @Override
    public final void onAdClicked(AdApi adApi) {
        Intrinsics.checkNotNull(adApi);
        ReportEventFactory.make().onEvent("c_Native_auto");
    }

}
