/*
 * Stand-in for the Xiaomi user center (a vendor SDK that can't be had). It keeps the listeners it
 * is handed, as the real one would register them; there is no user center to call them.
 */
package com.obvavo.xiaomiAdapter.usercenter;

import com.obvavo.user.UserCenter;
import com.obvavo.user.UserCenterListener;

import java.util.ArrayList;
import java.util.List;

public final class MiUserCenter {
    public static final List<Object> listeners = new ArrayList<>();

    private MiUserCenter() {
    }

    public static void l(UserCenterListener listener) {
        listeners.add(listener);
    }

    public static void m(UserCenter.ExitListener listener) {
        listeners.add(listener);
    }

    public static void i(UserCenter.ExitListener listener) {
        listeners.add(listener);
    }
}
