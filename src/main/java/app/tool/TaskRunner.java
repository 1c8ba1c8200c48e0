package app.tool;

import android.os.Handler;
import android.os.Looper;

/** Runs tasks on the main thread. */
public final class TaskRunner {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskRunner() {
    }

    public static void run(Runnable task) {
        MAIN.post(task);
    }
}
