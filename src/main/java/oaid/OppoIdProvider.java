/*
 * Reads an open identifier by binding to a vendor identifier service and querying it over the
 * binder that OaidServiceConnection puts in binderQueue. getOaid binds first. queryOuid then
 * blocks on take until the binder arrives and asks for the OUID value, passing the package name
 * and the SHA1 hash of the app's signing certificate. getOaid unbinds afterwards. The hash is
 * computed once and cached in signatureHash. A second constructor stores three reflected Method
 * objects in the same fields instead.
 */
package oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.gravity.android.oaid.c.j;
import cn.gravity.android.utils.GELog;

import provider.OaidProvider;

import java.lang.reflect.Method;
import java.security.MessageDigest;

public final class OppoIdProvider implements OaidProvider {
    public final Object context;
    public final Object connection;
    /**
     * Holds the cached hex signature hash, or a Method when the reflective constructor was used.
     */
    public Object signatureHash;

    public OppoIdProvider(Context context) {
        this.context = context;
        this.connection = new OaidServiceConnection();
    }

    public final String queryOuid() {
        Context ctx = (Context) this.context;
        String packageName = ctx.getPackageName();
        try {
            String signature = (String) this.signatureHash;
            if (signature == null) {
                // Flag 64 is GET_SIGNATURES, which fills the signatures array; only the first
                // entry is hashed.
                byte[] byteArray = ctx.getPackageManager().getPackageInfo(packageName, 64).signatures[0].toByteArray();
                byte[] digest = MessageDigest.getInstance("SHA1").digest(byteArray);
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    // OR with 256 forces three hex digits, so substring(1,3) keeps a zero-padded
                    // pair. Byte 0x0A gives 266, "10a", then "0a"; byte -1 gives 511, "1ff", then
                    // "ff".
                    sb.append(Integer.toHexString((b & 255) | 256).substring(1, 3));
                }
                signature = sb.toString();
                this.signatureHash = signature;
            }
            // take has no timeout and blocks until the connection queues a binder. Any failure is
            // logged and yields null.
            return new j.a((IBinder) OaidServiceConnection.binderQueue.take()).a(packageName, signature, "OUID");
        } catch (Throwable th) {
            GELog.e("GE.OppoImpl", th.getMessage());
            return null;
        }
    }

    // the same fields hold reflected methods when built this way
    public OppoIdProvider(Method method, Method method2, Method method3) {
        this.context = method;
        this.connection = method2;
        this.signatureHash = method3;
    }

    @Override // provider.OaidProvider
    public final boolean isSupported() {
        // Always reports support; a failed read shows up as a null id instead.
        return true;
    }

    @Override // provider.OaidProvider
    public final String getOaid() {
        String result = null;
        try {
            Intent intent = new Intent("action.com.heytap.openid.OPEN_ID_SERVICE");
            intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
            // Flag 1 is BIND_AUTO_CREATE. queryOuid returns null rather than throwing, so the
            // unbind after it still runs whenever the bind succeeded.
            if (((Context) this.context).bindService(intent, (OaidServiceConnection) this.connection, 1)) {
                result = queryOuid();
                ((Context) this.context).unbindService((OaidServiceConnection) this.connection);
            }
        } catch (Throwable th) {
            GELog.e("GE.OppoImpl", th.getMessage());
        }
        return result;
    }
}
