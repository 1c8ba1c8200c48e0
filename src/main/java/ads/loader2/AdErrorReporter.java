/*
 * Reports ad errors as analytics events: onError builds an event reporter and sends one event
 * named after the ad type, carrying the error's code, message, source and detail.
 */
package ads.loader2;

import ads.AdApi;
import com.obvavo.ads.AdType;
import com.obvavo.core.statistics.ReportEventFactory;
import adcore.AdapterError;
import listener.AdListener;
import reporting.EventReporter;

/**
 * 广告错误的统一处理与上报
 *
 */
public abstract class AdErrorReporter implements AdListener {

    @Override
    public void onError(AdApi ad, AdapterError error) {
        final EventReporter er = ReportEventFactory.make();
        final AdType adType = ad.getAdType();
        // A missing ad type and a type with a null name both fall back to the event name
        // errorAdType, so an event is still sent.
        String event = adType != null ? adType.getAdType() : null;
        if (event == null) {
            event = "errorAdType";
        }
        er.onEvent(event, error.code, error.message, error.source, error.detail);
    }

}
