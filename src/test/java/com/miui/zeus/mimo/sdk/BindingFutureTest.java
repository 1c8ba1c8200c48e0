/*
 * Tests BindingFuture through a small Echo service, where EchoFuture turns a resolved Echo into
 * its echo() string. One test serves the interface from the static binder cache. The other two
 * register a plain Binder for a component so Robolectric answers bindService. They then check the
 * timeout path when the main looper never runs, and the failure path when the connected binder has
 * no Echo interface. Binds that wait for main-thread callbacks run on a worker thread while the
 * test thread keeps the looper going.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import confserver.TestConfKt;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

@RunWith(RobolectricTestRunner.class)
public class BindingFutureTest {
    /**
     * Extends IInterface so it can serve as the service type of a BindingFuture.
     */
    public interface Echo extends IInterface {
        String echo();
    }

    static final class EchoFuture extends BindingFuture<String, Echo> {
        EchoFuture(Context context) {
            super(context, Echo.class);
        }

        @Override
        public String toResult(Echo service) {
            return service.echo();
        }
    }

    /**
     * Runs the call on a fresh worker while this thread, which owns the main looper, idles every
     * 10 ms. That lets callbacks such as the service connection be delivered while the worker
     * blocks. future.get() then returns the result or rethrows the call's failure wrapped in
     * ExecutionException.
     */
    private static Object offMain(Callable<Object> call) throws Exception {
        Future<Object> future = Executors.newSingleThreadExecutor().submit(call);
        while (!future.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return future.get();
    }

    @Test
    public void returnsTheResultOfAKnownService() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Echo service = new Echo() {
            public String echo() { return "pong"; }
            public IBinder asBinder() { return new Binder(); }
        };
        // The binder cache is static, so the entry is removed in finally to keep it out of other
        // tests.
        BindingFuture.getBinderCache().put(Echo.class, service);
        try {
            // With caching on, the empty Intent is enough: the result comes from the cached Echo,
            // giving pong.
            assertEquals("pong", offMain(() -> new EchoFuture(app).setCacheEnabled(true).bind(new Intent())));
        } finally {
            BindingFuture.getBinderCache().remove(Echo.class);
        }
    }

    /**
     * Synchronized because the listener may be called on another thread while the test thread
     * reads the list.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private final BindingFuture.Listener listener = new BindingFuture.Listener() {
        public void onBindFailed(Throwable t) { events.add("bindFailed"); }
        public void onBindUnavailable() { events.add("unavailable"); }
        public void onTimeout() { events.add("timeout"); }
        public void onError(Throwable t) { events.add("error"); }
    };

    @Test
    public void timesOutWhenTheBoundServiceDoesNotAnswer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName(app, "EchoService");
        // Robolectric connects binds for this component to the given binder, but only when the
        // main looper runs.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(name, new Binder());
        // the main looper is not run, so the connection never arrives
        assertNull(Executors.newSingleThreadExecutor().submit(() -> new EchoFuture(app).setListener(listener)
                .bindWithTimeout(new Intent().setComponent(name), 500)).get());
        // A 500 ms wait with no connection ends in onTimeout alone and a null result.
        assertEquals(Arrays.asList("timeout"), events);
    }

    @Test
    public void aConnectedServiceWhoseInterfaceCannotBeResolvedEndsTheBindAndIsUnbound() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName(app, "EchoService");
        // A bare Binder has no attached Echo interface, so the connection arrives but the service
        // type cannot be resolved.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(name, new Binder());
        EchoFuture future = new EchoFuture(app);
        // offMain lets the connection through this time, so the 5000 ms limit is not reached and
        // the failure comes from the unresolved interface.
        assertNull(offMain(() -> future.setListener(listener).bindWithTimeout(new Intent().setComponent(name), 5000)));
        // Only onBindFailed fires; no timeout or error follows it.
        assertEquals(Arrays.asList("bindFailed"), events);
        // the unbind follows the result on the pool thread
        TestConfKt.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().contains(future));
        // The future is its own ServiceConnection, so finding it among the unbound connections
        // shows the bind was released.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().contains(future));
    }
}
