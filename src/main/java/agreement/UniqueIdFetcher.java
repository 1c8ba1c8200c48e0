/*
 * Returns the cached unique id at once if present. Otherwise it waits up to 10000 ms for
 * ReadUniqueIdCoroutine, and withTimeoutOrNull yields null on timeout.
 */
package agreement;

import com.obvavo.core.component.GameCoreActivity;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.TimeoutKt;

public final class UniqueIdFetcher {
    public static Object awaitUniqueId(Continuation continuation) {
        if (GameCoreActivity.mUniqueId != null) {
            return GameCoreActivity.mUniqueId;
        }
        return TimeoutKt.withTimeoutOrNull(10000L, new ReadUniqueIdCoroutine(null), continuation);
    }
}
