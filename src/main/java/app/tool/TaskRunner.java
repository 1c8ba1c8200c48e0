/*
 * Runs the task on the main thread. When the caller is already there it runs inline and finishes
 * before run returns; otherwise it is posted to the main looper and runs later.
 */
package app.tool;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread: at once when already there, else posted.
 */
public final class TaskRunner {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskRunner() {
    }

    public static void run(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
