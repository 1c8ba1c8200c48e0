package com.miui.zeus.mimo.sdk;

/**
 * Stand-in for the ad platform's named task: runs its body and logs what it throws.
 */
public abstract class Task implements Runnable {
    private final String tag;
    private final String name;

    public Task(String tag, String name) {
        this.tag = tag;
        this.name = name;
    }

    public abstract void execute();

    @Override
    public void run() {
        try {
            execute();
        } catch (Throwable t) {
            Logger.e(tag, name, t);
        }
    }
}
