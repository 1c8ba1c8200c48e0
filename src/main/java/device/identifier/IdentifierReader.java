/*
 * Binds to a remote service, reads an identifier from it through raw Binder transactions, and
 * stores the outcome on the provider that asked for it. bindService retries the bind for about one
 * second. onServiceConnected picks the provider path from the listener's type, fills in the value
 * or runs the provider's query, and records status 0 or 3 with any error. It then unbinds and
 * signals the waiting BindSignal. A lost or dead connection clears binder and notifies the
 * callback.
 */
package device.identifier;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import cn.gravity.android.utils.RewardListener;
import config.RouterConfig;
import app.oaid.HuaweiOppoProvider;
import app.oaid.NubiaOaidProvider;
import bridge.BindSignal;

import java.util.concurrent.TimeUnit;

public final class IdentifierReader implements ServiceConnection {
    public final RewardListener callback;
    public Context appContext;
    /**
     * Written first into every request parcel; set by bindService before binding starts.
     */
    public String interfaceToken; 
    public IBinder binder; 

    public IdentifierReader(RewardListener callback) {
        this.callback = callback;
    }

    public final void bindService(Context context, Intent intent, String interfaceToken) {
        // The application context is kept so the binding does not depend on an activity's
        // lifetime, and so unbindService later runs on the same context that bound.
        if (context instanceof Application) {
            appContext = context;
        } else {
            appContext = context.getApplicationContext();
        }

        try {
            this.interfaceToken = interfaceToken; 
            long begin = System.nanoTime();
            // A false result means the bind was refused. The bind is retried every 100 ms until
            // one second has passed since the first attempt, and then failure is reported with a
            // null cause.
            while (true) {
                if (appContext.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
                    break;
                }

                if (System.nanoTime() - begin < 1000_000_000L) {
                    long sleepStart = System.nanoTime();
                    long waitMillis = 100L;
                    while (waitMillis > 0L) {
                        try {
                            Thread.sleep(waitMillis);
                            break;
                        } catch (InterruptedException e) {
                            // An interrupted sleep reduces the remaining wait by the time elapsed
                            // since that sleep began, then sleeps again for what is left.
                            waitMillis -= TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - sleepStart);
                        }
                    }
                } else {
                    callback.onFailure(null);
                    return;
                }
            }
        } catch (Exception e) {
            // Any exception thrown while binding goes to the callback instead of propagating to
            // the caller.
            callback.onFailure(e);
        }
    }

    /**
     * Sends one synchronous transaction with the given code; the request holds only the interface
     * token. The reply must hold an exception status followed by a string. binder must be set,
     * which happens in onServiceConnected.
     */
    public final String transactString(int code) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(interfaceToken); 
            binder.transact(code, data, reply, 0); 
            // readException rethrows an exception that the service wrote into the reply, before
            // the string is read.
            reply.readException(); 
            return reply.readString(); 
        } finally {
            // Both parcels go back to the pool even when the transaction throws.
            data.recycle(); 
            reply.recycle();
        }
    }

    public final void unbind() {
        if (binder == null) {
            return;
        }
        // binder is cleared before unbindService, so a repeated unbind returns at the null check.
        binder = null;
        // Unbinds also when the service process has died, so the connection is not left registered.
        try {
            appContext.unbindService(this);
        } catch (Throwable e) {
            if (RouterConfig.routerEnabled) Log.e("DiveceIdentifier", RouterConfig.routerEnabled ? String.format("IdentifierReader ServiceConnection unbind exception") : null, e);
        }
    }

    @Override
    public final void onBindingDied(ComponentName name) {
        if (RouterConfig.routerEnabled) Log.i("DiveceIdentifier", RouterConfig.routerEnabled ? String.format("IdentifierReader ServiceConnection onBindingDied: %s", name) : null);
        // Clearing binder makes isConnected false and makes a later unbind return early.
        binder = null;
        callback.onDisconnected();
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        if (RouterConfig.routerEnabled) Log.i("DiveceIdentifier", RouterConfig.routerEnabled ? String.format("IdentifierReader ServiceConnection onServiceConnected: %s", name) : null);
        // The binder must be stored before the transactions below, which go through it.
        binder = service; 
        RewardListener listener = callback;
        // the listener's type tells which provider waits for this connection
        switch (listener.type) {
            case 7: {
                // listener.target is the request listener. Its target is the provider, and in case
                // 11 its payload is the Context passed to the read.
                RewardListener request = (RewardListener) listener.target;
                HuaweiOppoProvider provider = (HuaweiOppoProvider) request.target;
                provider.service = this;
                try {
                    // The transaction with code 1 yields the identifier string. Status 0 records a
                    // successful read; status 3 records a failure, and the error is kept.
                    provider.oaid = provider.service.transactString(1);
                    provider.status = 0;
                } catch (Throwable e) {
                    provider.status = 3;
                    provider.error = e;
                }
                // Unbinding follows the read whether it succeeded or failed, and comes before the
                // waiter is signalled. The caller therefore resumes with status already set and
                // the connection released.
                unbind();
                ((BindSignal) listener.payload).finish();
                break;
            }
            case 11: {
                RewardListener request = (RewardListener) listener.target;
                HuaweiOppoProvider provider = (HuaweiOppoProvider) request.target;
                provider.service = this;
                try {
                    provider.oaid = HuaweiOppoProvider.getOppoOuid(provider, (Context) request.payload);
                    provider.status = 0;
                } catch (Exception e) {
                    provider.status = 3;
                    provider.error = e;
                }
                unbind();
                ((BindSignal) listener.payload).finish();
                break;
            }
            // Any other type is handled by the remaining provider class, whose query runs over
            // this connection stored in provider.object.
            default: {
                RewardListener request = (RewardListener) listener.target;
                NubiaOaidProvider provider = (NubiaOaidProvider) request.target;
                provider.object = this;
                try {
                    provider.queryService();
                    provider.status = 0;
                } catch (Throwable e) {
                    provider.status = 3;
                    provider.error = e;
                }
                unbind();
                ((BindSignal) listener.payload).finish();
                break;
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        if (RouterConfig.routerEnabled) Log.i("DiveceIdentifier", RouterConfig.routerEnabled ? String.format("IdentifierReader ServiceConnection onServiceDisconnected: %s", name) : null);
        binder = null;
        callback.onDisconnected(); 
    }

    public final boolean isConnected() {
        // A non-null binder can still refer to a dead service process, so liveness is checked as
        // well.
        return binder != null && binder.isBinderAlive();
    }
}
