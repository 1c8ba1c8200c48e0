package com.miui.zeus.mimo.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the ad platform's event bus: the receivers registered for its events.
 */
public final class EventCenter {
    private static final EventCenter instance = new EventCenter();
    private final List<Object> receivers = new CopyOnWriteArrayList<>();

    public static EventCenter getInstance() {
        return instance;
    }

    public void register(Object receiver) {
        receivers.add(receiver);
    }

    public void unregister(Object receiver) {
        receivers.remove(receiver);
    }
}
