package device.identifier;

import android.content.Context;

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
}
