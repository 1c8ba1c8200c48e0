/*
 * Base of the OAID sources. A subclass names its brand, says whether the device supports it and
 * reads the id, leaving oaid, error, status and message for the caller to inspect. bindAndWait
 * gives subclasses a bounded wait on a bind that runs on its own thread.
 */
package device.identifier;

import android.content.Context;

import app.core.IdFetchTask;
import cn.gravity.android.utils.RewardListener;

/**
 * One vendor source of the OAID. A read leaves its outcome in status (0 read, 1 not started,
 * 2 connection or bind failure, 3 query failure), with the id, the error and a message.
 */
public abstract class OaidSourceBase {
    public String oaid;
    public Throwable error;
    // Starts non-zero: a source that has not been read yet has no result.
    public int status = -1;
    public String message;

    public abstract String getBrand();

    public abstract boolean isAvailable(Context context) throws Exception;

    public abstract void loadOaid(Context context) throws Exception;

    /**
     * Runs the bind job of the request off the calling thread and waits up to 1 s for its end.
     * False when the bind did not end in time (the source then counts as not started).
     */
    protected static boolean bindAndWait(RewardListener request) {
        IdFetchTask task = new IdFetchTask(4, null, request);
        long begin = System.nanoTime();
        // The thread starts while this thread holds the task's monitor, and wait releases it, so
        // the task cannot take the monitor before the wait has begun.
        synchronized (task) {
            new Thread(task, "oaid-bind").start();
            try {
                task.wait(1000L);
            } catch (InterruptedException e) {
                return false;
            }
        }
        // wait returns on a notify or at the 1 s limit, and the elapsed time tells which: an end
        // after 300 ms gives true, a full 1000 ms gives false.
        return System.nanoTime() - begin < 1000_000_000L;
    }
}
