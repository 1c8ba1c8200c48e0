package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for androidx localbroadcastmanager (Google's Maven only): broadcasts kept inside the
 * process. A broadcast goes, on the main thread, to each receiver registered here whose filter
 * matches it; nothing goes through the system.
 */
public final class LocalBroadcastManager {
    private static LocalBroadcastManager instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Map.Entry<BroadcastReceiver, IntentFilter>> receivers = new CopyOnWriteArrayList<>();

    private LocalBroadcastManager(Context context) {
        this.context = context;
    }

    /** One manager for the application (a new application, as each test has, gets a new one). */
    public static synchronized LocalBroadcastManager getInstance(Context context) {
        // Unlike androidx, which keeps its first instance for the whole process, this stub makes a
        // new manager whenever the application context changes, so receivers registered on the old
        // one are dropped.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new LocalBroadcastManager(context.getApplicationContext());
        }
        return instance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.add(new AbstractMap.SimpleEntry<>(receiver, filter));
    }

    /** Whether a registered filter matched the intent. */
    public boolean sendBroadcast(Intent intent) {
        boolean matched = false;
        for (Map.Entry<BroadcastReceiver, IntentFilter> entry : receivers) {
            if (entry.getValue().match(context.getContentResolver(), intent, false, "LocalBroadcastManager") >= 0) {
                matched = true;
                main.post(() -> entry.getKey().onReceive(context, intent));
            }
        }
        return matched;
    }
}
