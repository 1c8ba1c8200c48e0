package vendor;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for a phone vendor's OAID service: the binder that its bound service hands out. A test
 * or the start registers it for the vendor's bind intent; it answers the reader's transaction
 * (interface token, then the transaction code that vendor's reader sends) with the id it was given.
 */
public final class VendorIdService extends Binder {
    private final String descriptor;
    private final int code;
    private final String id;

    public VendorIdService(String descriptor, int code, String id) {
        this.descriptor = descriptor;
        this.code = code;
        this.id = id;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != this.code) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(this.descriptor);
        reply.writeNoException();
        reply.writeString(this.id);
        return true;
    }
}
