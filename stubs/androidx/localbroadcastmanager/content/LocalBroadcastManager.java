package androidx.localbroadcastmanager.content;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for androidx localbroadcastmanager (Google's Maven only): a broadcast kept inside the
 * app's own package.
 */
public final class LocalBroadcastManager {
    private static LocalBroadcastManager instance;
    private final Context context;

    private LocalBroadcastManager(Context context) {
        this.context = context;
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        if (instance == null) {
            instance = new LocalBroadcastManager(context.getApplicationContext());
        }
        return instance;
    }

    public boolean sendBroadcast(Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
        return true;
    }
}
