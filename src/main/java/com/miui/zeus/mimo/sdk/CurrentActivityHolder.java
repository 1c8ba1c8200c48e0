/*
 * Process-wide holder for the current Activity, read for example by ActivatePopupController to
 * find where to show its dialog. It keeps the activity only through a WeakReference, so holding it
 * does not stop the activity from being garbage-collected, and getActivity can return null at any
 * time. The single instance comes from the InstanceHolder nested class.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

public final class CurrentActivityHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private WeakReference<Activity> activityRef;

    public static CurrentActivityHolder getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1987, new Class[0], CurrentActivityHolder.class);
        if (result.isSupported) {
            return (CurrentActivityHolder) result.result;
        }
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created when InstanceHolder is first initialised; JVM class initialisation makes this
         * happen exactly once, even with concurrent first calls.
         */
        private static final CurrentActivityHolder instance = new CurrentActivityHolder();

        private InstanceHolder() {
        }

        public static CurrentActivityHolder getInstance() {
            return instance;
        }
    }

    private CurrentActivityHolder() {
    }

    public void setActivity(Activity activity) {
        Activity activity2;
        // A new WeakReference is made only when no live activity is held or a different one is
        // passed; passing the activity already held keeps the existing reference.
        if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 1989, new Class[]{Activity.class}, Void.TYPE).isSupported && ((activity2 = getActivity()) == null || activity2 != activity)) {
            this.activityRef = new WeakReference<>(activity);
        }
    }

    public Activity getActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1988, new Class[0], Activity.class);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        WeakReference<Activity> weakReference = this.activityRef;
        if (weakReference != null) {
            // Returns null once the activity has been collected, as well as before any setActivity
            // call.
            return weakReference.get();
        }
        return null;
    }
}
