/*
 * Turns the response to the extra ad config request into the outcome of a suspended coroutine,
 * logging each outcome through AdManager.reportAdEvent under the given tag.
 */
package ads.loader2;

import com.obvavo.ads.core.conf.ObvavoAdNetworkConf;
import kotlinx.coroutines.CancellableContinuation;
import app.net.ResponseListener;
import kotlin.Result.Failure;

public final class ExtraConfCallback implements ResponseListener {

    public final CancellableContinuation continuation;
    public final AdManager owner;
    public final String logTag;

    public ExtraConfCallback(CancellableContinuation continuation, AdManager adManager, String logTag) {
        this.continuation = continuation;
        this.owner = adManager;
        this.logTag = logTag;
    }

    @Override
    public final void onFailed(String errorMsg) {
        // 请求广告配置：失败
        AdManager.reportAdEvent("", logTag, "requestExtraAdConf:failed:" + (errorMsg != null ? errorMsg : ""));
        // Resuming with a Result failure makes the waiting code throw a RuntimeException that
        // carries the error message.
        continuation.resumeWith(new Failure(new RuntimeException(errorMsg)));
    }

    @Override
    public final void onSuccess(Object obj) {
        final ObvavoAdNetworkConf result = (ObvavoAdNetworkConf) obj;
        final CancellableContinuation con = this.continuation;
        // Only a non-null config with code 0 and a control conf counts as success; any other
        // response resumes the coroutine with a failure.
        if (result != null && result.getCode() == 0 && result.getControlConf() != null) {
            // 请求广告扩展配置：成功
            if (con.isActive()) con.resumeWith(result);
            AdManager.reportAdEvent("", logTag, "requestExtraAdConf:success");
        } else {
            // For a null response both parts read null, giving the message errorCode = null
            // errorMsg = null.
            con.resumeWith(new Failure(new RuntimeException("errorCode = " + (result != null ? result.getCode() : null) + " errorMsg = " + (result != null ? result.getMessage() : null))));
        }
    }

}
