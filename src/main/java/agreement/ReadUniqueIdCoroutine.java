/*
 * Suspends one coroutine on a device id read that answers through a callback. invokeSuspend runs
 * twice. The first run registers a cancellable continuation and starts the read. The second run is
 * the resumption: it hands back the id or rethrows the failure. readUniqueId adds a result
 * listener to DeviceIdentifier and runs the OAID task. On result code -1 it falls back to the
 * Xiaomi, Honor and Huawei providers, in that order.
 */
package agreement;

import android.content.Context;

import com.obvavo.core.AndroidApplication;

import advertising.HonorAdIdProvider;
import advertising.HuaweiAdIdProvider;
import app.util.DeviceIdSource;
import app.util.IdentifierException;
import device.identifier.DeviceIdentifier;
import oaid.OaidTask;
import oaid.XiaomiIdProvider;
import oaidresult.ReadFinishListener;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import functions.Func2;

import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * The block that awaitUniqueId runs under its timeout: reads the device's OAID, or the id of the
 * provider the device supports, and suspends until the callback answers.
 */
public final class ReadUniqueIdCoroutine extends SuspendLambda implements Func2 {
    /**
     * 0 before the first run, and 1 once the read has started and the coroutine waits.
     */
    public int label;

    public ReadUniqueIdCoroutine(Continuation continuation) {
        super(2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Goes through create, so each invocation gets its own instance with its label at 0.
        return ((ReadUniqueIdCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReadUniqueIdCoroutine(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A non-zero label means this is the resumption. obj is then the delivered id, since a
        // failure was already rethrown above.
        if (this.label != 0) {
            return obj;
        }
        this.label = 1;
        // Intercepting this makes the callback resume the coroutine through its dispatcher.
        // initCancellability ties the wait to the job, so a surrounding timeout can cancel it.
        CancellableContinuationImpl continuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(this), 1);
        continuation.initCancellability();
        readUniqueId(AndroidApplication.getApplication(), new OaidResultCallback(continuation));
        // Gives the suspension marker while the read is pending. If the callback already resumed
        // during readUniqueId, it gives the value at once instead.
        return continuation.getResult();
    }

    /**
     * The OAID through DeviceIdentifier; when no OAID source is supported, the first ready id
     * provider; else a failure.
     */
    public static void readUniqueId(Context context, OaidResultCallback callback) {
        // Registered before the task runs, so a result that arrives during run still reaches this
        // listener.
        DeviceIdentifier.listeners.add((ReadFinishListener) result -> {
            // Code 0 answers with result.oaid. Code -1 with no ready provider, or any other code,
            // fails with the code in the message, for example "OAID read failed: code 3".
            if (result.code == 0) {
                callback.onSuccess(result.oaid);
                return;
            }
            if (result.code == -1) {
                for (DeviceIdSource provider : providers(context)) {
                    if (provider.isReady()) {
                        // The first ready provider takes the callback over, and later providers
                        // are not asked.
                        provider.onResult(callback);
                        return;
                    }
                }
            }
            callback.onFailure(new IdentifierException("OAID read failed: code " + result.code));
        });
        // run is called directly, so the task starts on the calling thread.
        new OaidTask(context, 2).run();
    }

    private static DeviceIdSource[] providers(Context context) {
        HonorAdIdProvider honor = new HonorAdIdProvider(context);
        HuaweiAdIdProvider huawei = new HuaweiAdIdProvider(context);
        // XiaomiIdProvider is built inside the try. If its constructor throws, only Honor and
        // Huawei are offered, still in that order.
        try {
            return new DeviceIdSource[]{new XiaomiIdProvider(context, 1), honor, huawei};
        } catch (Exception e) {
            return new DeviceIdSource[]{honor, huawei};
        }
    }
}
