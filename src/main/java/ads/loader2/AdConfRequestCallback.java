/*
 * Turns a callback-style ad conf request into a result for a suspended coroutine. onSuccess
 * resumes the waiting continuation with the ObvavoAdNetworkConf when its code is 0 and it carries
 * data. Any other response, and any transport failure, resumes it with a RuntimeException, so the
 * caller gets either the conf or an exception.
 */
package ads.loader2;

import com.obvavo.ads.core.conf.ObvavoAdNetworkConf;

import kotlinx.coroutines.CancellableContinuation;

import app.net.ResponseListener;
import kotlin.Result.Failure;

@SuppressWarnings({"unchecked"})
public final class AdConfRequestCallback implements ResponseListener {
    public final CancellableContinuation continuation;
    public final AdManager owner;
    public final String placementId;
    public AdConfRequestCallback(CancellableContinuation continuation, AdManager adManager, String placementId) {
        this.continuation = continuation;
        this.owner = adManager;
        this.placementId = placementId;
    }

    @Override
    public final void onSuccess(Object result) {
        ObvavoAdNetworkConf data = (ObvavoAdNetworkConf)result;
        CancellableContinuation cont = this.continuation;
        if (data != null && data.getCode() == 0 && data.getData() != null) {
            if (cont.isActive()) cont.resumeWith(result);
            // Logged as success only when the conf was accepted. The ad id is left empty.
            AdManager.reportAdEvent("", placementId, "requestAdConf:success");
        } else {
            // Example: a null response gives the message errorCode = null errorMsg = null, and
            // code 5 with message bad gives errorCode = 5 errorMsg = bad.
            Integer errorCode = data != null ? data.getCode() : null;
            Object errorMsg = data != null ? data.getMessage() : null;
            String message = "errorCode = " + errorCode + " errorMsg = " + errorMsg;
            cont.resumeWith(new Failure(new RuntimeException(message)));
        }
    }

    @Override
    public final void onFailed(String errorMsg){
        String eventDetail;
        // Example: errorMsg timeout gives requestAdConf:failed:timeout, and a null message leaves
        // only the prefix.
        if (errorMsg != null) {
            eventDetail = "requestAdConf:failed:" + errorMsg;
        } else {
            eventDetail = "requestAdConf:failed:";
        }
        String adType = "";
        AdManager.reportAdEvent(adType, placementId, eventDetail);
        Throwable cause = new RuntimeException(errorMsg);
        Failure failure = new Failure(cause);
        continuation.resumeWith(failure);
    }

}
