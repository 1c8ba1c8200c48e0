/*
 * A static load that takes an owner, two arguments and a continuation, ignores all of them and
 * returns null at once without suspending.
 */
package app.sync;

import kotlin.coroutines.Continuation;

/**
 * The owner of ConfFetchContinuation's suspended load. Nothing in the program starts that load, so
 * it has no body to run: it completes at once with no value.
 */
public final class ConfFetcher {
    public static Object load(ConfFetcher owner, Object first, Object second, Continuation continuation) {
        return null;
    }
}
