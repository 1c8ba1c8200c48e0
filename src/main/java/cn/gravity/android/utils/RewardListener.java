/*
 * Holds a type, a target and a payload, plus two handlers that unwind them. onFailure reaches the
 * OaidSourceBase through the target's own target, so it only works on a callback record whose
 * target is a request record. The handlers release the waiter through the BindSignal in the
 * payload.
 */
package cn.gravity.android.utils;

import bridge.BindSignal;
import device.identifier.OaidSourceBase;

/**
 * The record of one vendor service bind. A request (even type 2..16) carries the source as target
 * and the Context as payload; the reader's callback (odd type) carries the request as target and
 * the bind's completion signal as payload.
 */
public final class RewardListener {
    public final int type;
    public final Object target;
    public final Object payload;

    public RewardListener(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The bind failed (e is null when the service never accepted the bind): the source gets
     * status 2 and the waiter is released.
     */
    public final void onFailure(Exception e) {
        OaidSourceBase source = (OaidSourceBase) ((RewardListener) this.target).target;
        // Status and error are written before finish, so the waiter woken by it already sees the
        // failure.
        source.status = 2;
        source.error = e;
        ((BindSignal) this.payload).finish();
    }

    /**
     * The service went away; the waiter is released with whatever the source holds.
     */
    public final void onDisconnected() {
        ((BindSignal) this.payload).finish();
    }
}
