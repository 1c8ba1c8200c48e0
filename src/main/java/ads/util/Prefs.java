/*
 * Each call to of opens the named SharedPreferences file in private mode through the application
 * from AndroidApplication, so no activity context is needed.
 */
package ads.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.obvavo.core.AndroidApplication;

/**
 * One SharedPreferences file of the app, with the value first and the key second.
 */
public final class Prefs {
    private final SharedPreferences preferences;

    private Prefs(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static Prefs of(String name) {
        return new Prefs(AndroidApplication.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public int getInt(int def, String key) {
        // Returns def when the key has no stored value.
        return preferences.getInt(key, def);
    }

    public void putInt(int value, String key) {
        // apply queues the disk write and returns at once, and reads on this file see the new
        // value immediately.
        preferences.edit().putInt(key, value).apply();
    }
}
