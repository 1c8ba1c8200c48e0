/*
 * Binds to an Android service, turns its binder into a typed interface and blocks the calling
 * thread until a result built from that interface is ready. bindWithTimeout first checks a static
 * cache of interfaces keyed by interface class. On a miss it calls bindService with this object as
 * the connection and waits on the future. onServiceConnected moves the work to
 * ThreadPool.executor, where resolveService converts the binder, buildResult calls the subclass's
 * toResult, set() releases the waiting caller, and unbind releases the connection either at once
 * or after the configured delay. Caching and death handling apply only when setCacheEnabled(true)
 * is called before binding.
 */
package com.miui.zeus.mimo.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * T is the value handed back to bind callers. S is the interface type, whose class is both the
 * cache key and the base name used to find the converter class by reflection.
 */
public abstract class BindingFuture<T, S extends IInterface> extends FutureTask<T> implements ServiceConnection {

    private static final String tag = mimo_1011.s.s.s.d(new byte[]{}, "");

    /**
     * Shared by all instances, so an interface resolved once with caching on is returned to later
     * futures for the same class without a new bindService call. This class removes an entry only
     * when its binder dies.
     */
    private static final Map<Class, IInterface> binderCache = new ConcurrentHashMap<>();

    private Context context;
    private Class<S> serviceClass;
    private Listener listener;
    private S service;
    private T result;
    private boolean cacheEnabled;
    /**
     * Delay in milliseconds before unbinding after a result is set; zero or less unbinds
     * immediately. It is separate from the wait limit passed to bindWithTimeout.
     */
    private int timeout;
    /**
     * Set at the start of each bind call and used only to log elapsed time in buildResult.
     */
    private long startTime;

    public BindingFuture(Context context, Class<S> serviceClass) {
        // The callable is never run; the result is delivered through set() once the service connects.
        super(() -> {
            throw new IllegalStateException(mimo_1011.s.s.s.d(new byte[]{}, ""));
        });
        this.context = context;
        this.serviceClass = serviceClass;

        String message = mimo_1011.s.s.s.d(new byte[]{}, "") + this.serviceClass.getPackage().toString() + this.serviceClass;
        Logger.i(mimo_1011.s.s.s.d(new byte[]{}, ""), message);
    }

    /**
     * Runs on a pool thread after a fresh connection, or on the binding thread after a cache hit.
     * A thrown exception goes to onError and makes the result null.
     */
    public abstract T toResult(S service) throws RemoteException;

    @SuppressWarnings("unchecked")
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder binder) {
        // onServiceConnected is delivered on the main thread, so the resolve-and-convert work,
        // which may make remote calls, is handed to ThreadPool.executor.
        Task resolveServiceTask = new Task(tag, mimo_1011.s.s.s.d(new byte[]{}, "")) {
            @Override
            public void execute() {
                // A service that cannot be resolved completes the future with null, so bind() returns.
                if (resolveService(binder)) {
                    BindingFuture.this.result = buildResult((S) service);
                }
                BindingFuture.this.set(BindingFuture.this.result);
                // Unbinding comes after set(), so the waiting caller is released before the
                // connection is torn down.
                unbind();
            }
        };
        ThreadPool.executor.execute(resolveServiceTask);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }

    /**
     * Never throws. A failure in toResult is logged, passed to the listener's onError and yields
     * null, which callers receive as the bind result.
     */
    private T buildResult(S service) {
        T result = null;
        try {
            result = toResult(service);
        } catch (Exception e) {
            Logger.e(tag, mimo_1011.s.s.s.d(new byte[]{}, "") + serviceClass, e);
            if (this.listener != null) {
                this.listener.onError(e);
            }
        }
        StringBuilder builder = new StringBuilder()
                .append(mimo_1011.s.s.s.d(new byte[]{}, ""))
                .append(serviceClass).append(mimo_1011.s.s.s.d(new byte[]{}, ""))
                .append(System.currentTimeMillis() - startTime);
        Logger.i(tag, com.bykv.vk.component.ttvideo.medialoader.a_2.q(new byte[]{}, "", builder));
        return result;
    }

    /**
     * Returns null when caching is off or nothing is stored for serviceClass, which sends
     * bindWithTimeout to a real bindService call.
     */
    private S getCachedService() {
        if (cacheEnabled) {
            IInterface iInterface = binderCache.get(serviceClass);
            if (iInterface != null) {
                StringBuilder builder = new StringBuilder()
                        .append(mimo_1011.s.s.s.d(new byte[]{}, ""))
                        .append(serviceClass).append(mimo_1011.s.s.s.d(new byte[]{}, "")).append(iInterface);
                Logger.i(tag, com.bykv.vk.component.ttvideo.medialoader.a_2.q(new byte[]{}, "", builder));
                return (S) iInterface;
            }
        }
        return null;
    }

    // Resolves the AIDL interface through the generated Stub class by reflection.
    private boolean resolveService(IBinder binder) {
        // The class named by serviceClass's canonical name plus a suffix must declare a static
        // method taking an IBinder. Invoking it with a null receiver yields the interface. Any
        // failure, such as a missing class or method, goes to onBindFailed and returns false.
        try {
            Logger.i(tag, serviceClass.getCanonicalName());
            Class<?> serviceClazz = Class.forName(serviceClass.getCanonicalName() + mimo_1011.s.s.s.d(new byte[]{}, ""));
            String methodName = mimo_1011.s.s.s.d(new byte[]{}, "");
            Method asInterfaceMethod = serviceClazz.getDeclaredMethod(methodName, IBinder.class);
            service = (S) asInterfaceMethod.invoke(null, binder);
            Logger.i(tag, mimo_1011.s.s.s.d(new byte[]{}, "") + serviceClass + mimo_1011.s.s.s.d(new byte[]{}, "") + binder + mimo_1011.s.s.s.d(new byte[]{}, ""));
            // If linkToDeath throws, the catch below reports a bind failure and returns false,
            // even though service has already been assigned.
            registerDeathRecipient(binder);
            return true;
        } catch (Exception e) {
            Logger.e(tag, mimo_1011.s.s.s.d(new byte[]{}, "") + serviceClass, e);
            if (listener != null) {
                listener.onBindFailed(e);
            }
        }
        return false;
    }

    private void registerDeathRecipient(IBinder binder) throws RemoteException {
        if (cacheEnabled) {
            // When the remote process dies, the recipient evicts the cache entry, so the next bind
            // call binds afresh instead of returning a dead interface.
            binder.linkToDeath(new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    StringBuilder builder = new StringBuilder()
                            .append(mimo_1011.s.s.s.d(new byte[]{}, ""))
                            .append(serviceClass).append(mimo_1011.s.s.s.d(new byte[]{}, ""))
                            .append(service);
                    Logger.w(mimo_1011.s.s.s.d(new byte[]{}, ""), com.bykv.vk.component.ttvideo.medialoader.a_2.q(new byte[]{}, "", builder));
                    BindingFuture.binderCache.remove(serviceClass);
                }
            }, 0);
            StringBuilder builder = new StringBuilder()
                    .append(mimo_1011.s.s.s.d(new byte[]{}, ""))
                    .append(serviceClass).append(mimo_1011.s.s.s.d(new byte[]{}, "")).append(service);
            Logger.i(tag, com.bykv.vk.component.ttvideo.medialoader.a_2.q(new byte[]{}, "", builder));
            // The entry is written only after linkToDeath succeeds, so each interface cached here
            // has a recipient that will evict it.
            binderCache.put(serviceClass, service);
        }
    }

    private void unbind() {
        Task unbindTask = new Task(tag, mimo_1011.s.s.s.d(new byte[]{}, "")) {
            @Override
            public void execute() {
                context.unbindService(BindingFuture.this);
                StringBuilder builder = new StringBuilder()
                        .append(mimo_1011.s.s.s.d(new byte[]{}, ""))
                        .append(serviceClass).append(mimo_1011.s.s.s.d(new byte[]{}, ""))
                        .append(service);
                Logger.i(mimo_1011.s.s.s.d(new byte[]{}, ""), com.bykv.vk.component.ttvideo.medialoader.a_2.q(new byte[]{}, "", builder));
            }
        };
        // Uses the setTimeout value, not the wait limit given to bindWithTimeout. The delayed task
        // runs on the main handler; the immediate one runs on the pool thread that called unbind.
        if (timeout > 0) {
            MainHandler.getInstance().postDelayed(unbindTask, timeout);
        } else {
            unbindTask.run();
        }
    }

    /**
     * Returns the live shared map rather than a copy, so changes made through it affect every
     * instance.
     */
    public static Map getBinderCache() {
        return binderCache;
    }

    /**
     * Setters return this for chaining. Call them before bind, because cacheEnabled and listener
     * are read during the bind and connection steps.
     */
    public BindingFuture setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    public BindingFuture setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public BindingFuture setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public T bind(Intent bindIntent) {
        return bindWithTimeout(bindIntent, 0);
    }

    public T bindWithTimeout(Intent bindIntent, long timeout) {
        // Waiting on get() on the main thread would block the very thread that must deliver
        // onServiceConnected, so such calls are rejected outright.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new RuntimeException(mimo_1011.s.s.s.d(new byte[]{}, ""));
        }
        startTime = System.currentTimeMillis();
        // A cache hit skips binding entirely: toResult runs on the calling thread and no unbind is
        // scheduled.
        service = getCachedService();
        if (service != null) {
            return buildResult(service);
        }
        boolean succ = context.bindService(bindIntent, BindingFuture.this, Context.BIND_AUTO_CREATE);
        if (succ) {
            try {
                // A wait limit of zero or less waits indefinitely; bind() passes 0, while
                // bindWithTimeout(intent, 3000) gives up after 3000 ms.
                if (timeout <= 0) {
                    return get();
                } else {
                    return get(timeout, TimeUnit.MILLISECONDS);
                }
            } catch (TimeoutException e) {
                StringBuilder builder = new StringBuilder()
                        .append(mimo_1011.s.s.s.d(new byte[]{}, "")).append(serviceClass);
                Logger.e(tag, com.bykv.vk.component.ttvideo.medialoader.a_2.q(new byte[]{}, "", builder), e);
                if (this.listener != null) {
                    this.listener.onTimeout();
                }
            } catch (Exception e) {
                Logger.e(tag, mimo_1011.s.s.s.d(new byte[]{}, "") + serviceClass, e);
                if (this.listener != null) {
                    this.listener.onError(e);
                }
            }
        } else {
            // bindService returned false, so no service could be bound. onBindUnavailable is
            // raised only in this case.
            Logger.e(tag, mimo_1011.s.s.s.d(new byte[]{}, "") + serviceClass);
            if (this.listener != null) {
                this.listener.onBindUnavailable();
            }
        }
        return null;
    }

    /**
     * True while an interface for the class is stored, that is, caching was on when it was
     * resolved and its binder has not died since.
     */
    public static boolean isCached(Class serviceClazz) {
        return binderCache.containsKey(serviceClazz);
    }

    /**
     * Callbacks run on the thread where the failure happened: onBindFailed on a pool thread,
     * onTimeout and onBindUnavailable on the caller's thread, and onError on either.
     */
    public interface Listener {

        void onBindFailed(Throwable t);

        void onBindUnavailable();

        void onTimeout();

        void onError(Throwable t);
    }
}
