/*
 * A DeviceIdSource that is ready only when the package com.huawei.hwid is installed. onResult does
 * not answer the callback itself: it wraps this provider and the callback in an IdFetchTask and
 * passes that task to v.a().execute.
 */
package advertising;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import agreement.OaidResultCallback;
import app.core.IdFetchTask;
import app.util.DeviceIdSource;
import cn.gravity.android.utils.v;

/**
 * The Huawei (HMS) advertising id: read off the main thread, answered on the main thread.
 */
public final class HuaweiAdIdProvider implements DeviceIdSource {
    /**
     * Created with the provider and bound to the main looper, so work posted to it runs on the UI
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Context context;

    public HuaweiAdIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public final void onResult(OaidResultCallback callback) {
        // The task receives code 6, this provider and the callback.
        v.a().execute(new IdFetchTask(6, this, callback));
    }

    /**
     * Ready on a device with Huawei's HMS core.
     */
    @Override
    public final boolean isReady() {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and the
            // catch reports false.
            return this.context.getPackageManager().getPackageInfo("com.huawei.hwid", 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
