/*
 * Loads a platform identifier class by name through reflection and calls its getOAID(Context)
 * method. It offers the result both synchronously through OaidProvider and by callback through
 * DeviceIdSource. The constructor tries once to load and instantiate the class. If that fails,
 * isSupported and isReady report false, getOaid returns null, and onResult reports a failure.
 */
package oaid;

import android.content.Context;

import agreement.OaidResultCallback;

import app.util.DeviceIdSource;
import app.util.IdentifierException;

import cn.gravity.android.utils.GELog;

import provider.OaidProvider;

public final class XiaomiIdProvider implements OaidProvider, DeviceIdSource {
    public final Context context;
    public Class providerClass;
    public Object providerInstance;

    public XiaomiIdProvider(Context context, int i) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        Object obj;
        // Both branches do the same work. Mode 1 catches only Exception and stays silent, while
        // other modes catch any Throwable and log it.
        if (i != 1) {
            this.context = context;
            try {
                Class<?> cls2 = Class.forName("com.android.id.impl.IdProviderImpl");
                this.providerClass = cls2;
                obj = cls2.newInstance();
            } catch (Throwable th) {
                GELog.e("GE.OAIDFactory", th.getMessage());
                // Returning here may leave providerClass set while providerInstance stays null;
                // every method checks the instance before use.
                return;
            }
        } else {
            this.context = context;
            try {
                Class<?> cls3 = Class.forName("com.android.id.impl.IdProviderImpl");
                this.providerClass = cls3;
                obj = cls3.newInstance();
            } catch (Exception unused) {
                return;
            }
        }
        this.providerInstance = obj;
    }

    @Override // provider.OaidProvider
    public final boolean isSupported() {
        return this.providerInstance != null;
    }

    @Override // provider.OaidProvider
    public final String getOaid() {
        Class cls = this.providerClass;
        if (cls != null) {
            Object obj = this.providerInstance;
            if (obj != null) {
                try {
                    // The method is looked up again on each call. Reflection or invocation errors
                    // are logged and produce null.
                    return (String) cls.getMethod("getOAID", Context.class).invoke(obj, this.context);
                } catch (Throwable th) {
                    GELog.e("GE.OAIDFactory", th.getMessage());
                }
            }
        }
        return null;
    }

    @Override // app.util.DeviceIdSource
    public final void onResult(OaidResultCallback oaidResultCallback) {
        // With no context the callback is never called, so nothing resumes a waiter from this
        // path.
        if (this.context == null) {
            return;
        }
        Class cls = this.providerClass;
        if (cls == null || this.providerInstance == null) {
            oaidResultCallback.onFailure(new IdentifierException("Xiaomi IdProvider not exists"));
            return;
        }
        try {
            String str = (String) cls.getMethod("getOAID", Context.class).invoke(this.providerInstance, this.context);
            // A null or empty value counts as failure. Only a non-empty string reaches onSuccess,
            // which caches it as the app's unique id.
            if (str != null && str.length() != 0) {
                oaidResultCallback.onSuccess(str);
            } else {
                oaidResultCallback.onFailure(new IdentifierException("OAID query failed"));
            }
        } catch (Exception e) {
            // Reflection errors, such as a missing method, are passed on as the failure cause.
            oaidResultCallback.onFailure(e);
        }
    }

    @Override // app.util.DeviceIdSource
    public final boolean isReady() {
        return this.providerInstance != null;
    }
}
