package cn.gravity.android.oaid.c;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the client of OPPO's IOpenID service interface.
 */
public interface j {
    /**
     * The client over a bound IOpenID binder.
     */
    final class a {
        private final IBinder binder;

        public a(IBinder binder) {
            this.binder = binder;
        }

        /**
         * Asks for the id of the given type (e.g. "OUID") for the app with this package and
         * signature hash: transaction 1.
         */
        public String a(String packageName, String signature, String type) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.heytap.openid.IOpenID");
                data.writeString(packageName);
                data.writeString(signature);
                data.writeString(type);
                this.binder.transact(1, data, reply, 0);
                reply.readException();
                return reply.readString();
            } finally {
                data.recycle();
                reply.recycle();
            }
        }
    }
}
