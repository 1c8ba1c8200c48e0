/*
 * Bridges an identifier source's success or failure callback to a suspended coroutine. Success
 * caches the value in GameCoreActivity.mUniqueId and resumes with it. Failure resumes with the
 * string -1 and leaves the cache untouched.
 */
package agreement;

import com.obvavo.core.component.GameCoreActivity;

import kotlinx.coroutines.CancellableContinuation;

public final class OaidResultCallback {
    public final CancellableContinuation continuation;

    public OaidResultCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    public final void onSuccess(String result) {
        // With the cache set, UniqueIdFetcher can return the value later without waiting.
        GameCoreActivity.mUniqueId = result;
        this.continuation.resumeWith(result);
    }

    public final void onFailure(Exception error) {
        this.continuation.resumeWith("-1");
    }
}
