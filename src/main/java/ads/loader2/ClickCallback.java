/*
 * Reports the outcome of a click report request as an ad event. Failure gives click:failed with
 * the error text, and any response that arrives gives click:success.
 */
package ads.loader2;

import com.obvavo.ads.core.conf.ObvavoAdNetworkConf;

import java.util.Objects;

import app.net.ResponseListener;

public final class ClickCallback implements ResponseListener {
    public final AdManager owner;
    public final String adType;
    public final String placementId;
    public ClickCallback(AdManager adManager, String placementId, String adType) {
        owner = adManager;
        this.adType = adType;
        this.placementId = placementId;
    }

    @Override
    public final void onFailed(String errorMsg) {
        String eventDetail = errorMsg != null ? "click:failed:" + errorMsg : "click:failed:";
        AdManager.reportAdEvent(placementId, adType, eventDetail);
    }

    @Override
    public final void onSuccess(Object result) {
        ObvavoAdNetworkConf data = (ObvavoAdNetworkConf)result;
        if (data == null || data.getCode() != 0 || data.getData() == null) {
            Objects.toString(data);
        }

        // Reached for every response, including a null one or a non-zero code, so the success
        // event does not depend on the conf contents.
        AdManager.reportAdEvent(placementId, adType, "click:success");
    }
}
