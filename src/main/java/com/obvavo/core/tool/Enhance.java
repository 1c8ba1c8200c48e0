/*
 * Runs a block and turns its outcome into a boolean, with an optional handler told of failure.
 */
package com.obvavo.core.tool;

import app.tool.ErrorHandler;
import app.tool.ThrowingRunnable;

/**
 * Runs a block and keeps its failure from the caller.
 */
public final class Enhance {
    private Enhance() {
    }

    /**
     * True when the block ran through, false when it threw.
     */
    public static boolean tryCatchRun(ThrowingRunnable block) {
        return tryCatchRun(block, null);
    }

    /**
     * As above; on a failure the handler, if any, is told first.
     */
    public static boolean tryCatchRun(ThrowingRunnable block, ErrorHandler onFailure) {
        try {
            block.run();
            return true;
        } catch (Throwable e) {
            if (onFailure != null) {
                onFailure.onError();
            }
            return false;
        }
    }
}
