/*
 * A functional interface whose run may throw any Throwable, checked or unchecked.
 */
package app.tool;

/**
 * A block that may throw; Enhance.tryCatchRun runs it.
 */
public interface ThrowingRunnable {
    void run() throws Throwable;
}
