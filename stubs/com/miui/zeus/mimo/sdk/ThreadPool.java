package com.miui.zeus.mimo.sdk;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the ad platform's background threads.
 */
public final class ThreadPool {
    public static Executor executor = Executors.newCachedThreadPool();

    private ThreadPool() {
    }
}
