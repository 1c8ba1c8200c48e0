/*
 * Pairs a lock object with a kind. finish takes the owner's monitor and wakes every thread waiting
 * on it.
 */
package bridge;

/**
 * The completion signal of one bind attempt: finish() wakes whoever waits on the owner task.
 */
public final class BindSignal {
    public final Object owner;
    public final int kind;

    public BindSignal(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public final void finish() {
        // notifyAll requires the caller to hold the owner's monitor, otherwise it throws
        // IllegalMonitorStateException.
        synchronized (this.owner) {
            this.owner.notifyAll();
        }
    }
}
