package rom;

import app.core.IdFetchTask;
import cn.gravity.android.utils.RewardListener;

public final class RomDetector {
    /**
     * Runs the bind job of the request off the calling thread and waits up to 1 s for its end.
     * False when the bind did not end in time (the source then counts as not started).
     */
    public static boolean runListener(RewardListener listener) {
        IdFetchTask task = new IdFetchTask(4, null, listener);
        long begin = System.nanoTime();
        synchronized (task) {
            new Thread(task, "oaid-bind").start();
            try {
                task.wait(1000L);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return System.nanoTime() - begin < 1000_000_000L;
    }

    /**
     * A system property of the device, "" when it is unset or cannot be read.
     */
    public static String getSystemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            String value = (String) properties.getMethod("get", String.class, String.class).invoke(null, key, "");
            return value == null ? "" : value;
        } catch (Throwable e) {
            return "";
        }
    }
}
