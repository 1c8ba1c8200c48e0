package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the ad platform's key-value store: shared preferences of the given name.
 */
public class KeyValueStorage {
    private final String name;

    public KeyValueStorage(String name) {
        this.name = name;
    }

    private SharedPreferences preferences() {
        return ContextProvider.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String get(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public void put(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public void remove(String key) {
        preferences().edit().remove(key).apply();
    }
}
