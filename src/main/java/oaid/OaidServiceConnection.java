/*
 * Receives the binder when the bound identifier service connects and passes it, through an
 * OaidTask of kind 0, into the one-slot binderQueue. OppoIdProvider.queryOuid blocks on that queue
 * with take. Disconnection is ignored.
 */
package oaid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.gravity.android.utils.v;

import java.util.concurrent.LinkedBlockingQueue;

public final class OaidServiceConnection implements ServiceConnection {
    /**
     * Capacity is 1, and kind 0 clears the queue before putting, so it holds the most recent
     * binder.
     */
    public static final LinkedBlockingQueue binderQueue = new LinkedBlockingQueue(1);

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        v.a().execute(new OaidTask(iBinder));
    }
}
