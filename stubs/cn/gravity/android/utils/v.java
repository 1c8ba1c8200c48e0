package cn.gravity.android.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the GravityEngine analytics SDK's shared background executor.
 */
public final class v {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "GE.background");
        thread.setDaemon(true);
        return thread;
    });

    public static Executor a() {
        return EXECUTOR;
    }
}
