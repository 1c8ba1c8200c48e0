/*
 * Runs one of several unrelated jobs chosen by kind, with payload holding whatever that job needs.
 * The identifier path spans three kinds. Kind 2 posts a kind 1 task that wraps itself. Kind 1
 * reads through the selected supplier under a lock, stores an OaidResult, then notifies and clears
 * the listeners. Kind 0 feeds a connected binder to the service connection's queue. The remaining
 * kinds drive UI: a frame callback, the no-network overlay, and a border rotation that reschedules
 * itself.
 */
package oaid;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Choreographer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import cn.gravity.android.ValueHolder;

import com.google.androidgamesdk.ChoreographerCallback;
import com.obvavo.core.R;
import com.obvavo.core.view.MarqueeBorderLayout;

import device.identifier.DeviceIdentifier;
import device.identifier.OaidSourceBase;

import dialogs.AdClickListener;
import dialogs.ContinueClickListener;
import dialogs.NotNetDialogState;

import oaidresult.OaidResult;
import oaidresult.ReadFinishListener;

import config.RouterConfig;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Pattern;

/**
 * kind 0 hands a binder to the queue, 1 reads the OAID and notifies the listeners,
 * 2 schedules kind 1 on the identifier handler, 3 posts a frame callback,
 * 4 shows the no-network dialog, any other value rotates the marquee border.
 */
public final class OaidTask implements Runnable {
    public final int kind;
    /**
     * Its type depends on kind: IBinder, OaidTask, Context, ChoreographerCallback, ValueHolder or
     * MarqueeBorderLayout. A mismatch throws ClassCastException in run.
     */
    public final Object payload;

    public OaidTask(IBinder iBinder) {
        this.kind = 0;
        this.payload = iBinder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                try {
                    LinkedBlockingQueue queue = OaidServiceConnection.binderQueue;
                    // Clearing first keeps put from blocking on a stale binder that was never
                    // taken.
                    if (queue.size() > 0) {
                        queue.clear();
                    }
                    queue.put((IBinder) this.payload);
                    return;
                } catch (InterruptedException e) {
                    // If interrupted, the error is only printed and the binder is dropped.
                    e.printStackTrace();
                    return;
                }
            case 1:
                // the payload is the kind 2 task, whose payload is the context
                Context context = (Context) ((OaidTask) this.payload).payload;
                // The class lock keeps concurrent reads from resetting the shared supplier's
                // fields while another read is loading.
                synchronized (DeviceIdentifier.class) {
                    // A cached result with code 0 is reused. A missing or non-zero result triggers
                    // a fresh read, so failures are retried by the next task.
                    if (DeviceIdentifier.result == null || DeviceIdentifier.result.code != 0) {
                        if (RouterConfig.routerEnabled) {
                            Log.i("DiveceIdentifier", "read OAID start");
                        }
                        if (DeviceIdentifier.trySelectSupplier(context)) {
                            OaidSourceBase source = DeviceIdentifier.supplier;
                            // Resetting before each load keeps values from an earlier attempt out
                            // of this result.
                            source.status = -1;
                            source.message = null;
                            source.error = null;
                            source.oaid = null;
                            try {
                                source.loadOaid(context);
                            } catch (Throwable th) {
                                // A thrown error becomes status 3, and the throwable is kept for
                                // the log below.
                                source.status = 3;
                                source.error = th;
                            }
                            OaidSourceBase finished = DeviceIdentifier.supplier;
                            int code = finished.status;
                            String errorMsg = finished.message;
                            Throwable error = finished.error;
                            String oaid = finished.oaid;
                            // Only a success is checked for content. A failing code is kept as is
                            // and logged when RouterConfig.routerEnabled is true.
                            if (code == 0) {
                                // an empty or all-zero OAID is treated as invalid
                                if (TextUtils.isEmpty(oaid)
                                        || Pattern.matches("^[0]+-[0]+-[0]+-[0]+-[0]+$", oaid)
                                        || Pattern.matches("^[0]+$", oaid)) {
                                    // Downgrading to 4 keeps the check above from treating this
                                    // result as cached success, so a later task reads again.
                                    code = 4;
                                }
                            } else if (RouterConfig.routerEnabled) {
                                Log.e("DiveceIdentifier",
                                        String.format("read OAID fail: resultCode = %d, errorMsg = %s", code, errorMsg),
                                        error);
                            }
                            DeviceIdentifier.result = new OaidResult(code, oaid);
                            // Clearing the supplier makes the next read call trySelectSupplier
                            // again.
                            DeviceIdentifier.supplier = null;
                        } else {
                            // With no usable supplier the result is code -1 with no value, which a
                            // later task will also retry.
                            DeviceIdentifier.result = new OaidResult(-1, null);
                        }
                    }
                }
                // Listeners are called outside the lock with the current result, including a
                // cached one. The list is then cleared so a later task does not call them again.
                for (ReadFinishListener listener : (CopyOnWriteArrayList<ReadFinishListener>) DeviceIdentifier.listeners) {
                    listener.onReadFinish(DeviceIdentifier.result);
                }
                DeviceIdentifier.listeners.clear();
                return;
            case 2:
                // The new task wraps this one, which is how kind 1 reaches the Context held in
                // this payload.
                DeviceIdentifier.sHandler.post(new OaidTask(this, 1));
                return;
            case 3:
                // Choreographer.getInstance needs a Looper on the thread running this task, and
                // the callback is tied to that thread.
                Choreographer.getInstance().postFrameCallback((ChoreographerCallback) this.payload);
                return;
            case 4:
                NotNetDialogState state = (NotNetDialogState) ((ValueHolder) this.payload).value;
                Activity activity = state.activity;
                // dialogShow stops a second overlay from being stacked while one is already shown.
                if (!state.dialogShow) {
                    state.dialogShow = true;
                    View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_not_net_update, null);
                    inflate.setOnClickListener(new AdClickListener(state, 0));
                    // MATCH_PARENT both ways with vertical centering; the overlay is added over
                    // the activity's existing content rather than shown as a dialog window.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                    layoutParams.gravity = 16;
                    state.activity.getWindow().addContentView(inflate, layoutParams);
                    inflate.setVisibility(0);
                    Button button = (Button) inflate.findViewById(R.id.btn_quit);
                    Button button2 = (Button) inflate.findViewById(R.id.btn_continue);
                    button.setOnClickListener(new AdClickListener(state, 1));
                    button2.setOnClickListener(new ContinueClickListener(state, inflate));
                    return;
                }
                return;
            default:
                MarqueeBorderLayout marqueeBorderLayout = (MarqueeBorderLayout) this.payload;
                // Each tick turns the border 2 degrees about the rectangle's centre and runs
                // rotateTask again 10 ms later, for at most 200 degrees per second.
                marqueeBorderLayout.rotateDegree += 2;
                // A new matrix is built each tick because rotateDegree already holds the total
                // angle, so rotations do not accumulate.
                marqueeBorderLayout.rotateMatrix = new Matrix();
                marqueeBorderLayout.rotateMatrix.postRotate(marqueeBorderLayout.rotateDegree, marqueeBorderLayout.borderRect.centerX(), marqueeBorderLayout.borderRect.centerY());
                // postInvalidate may be called off the UI thread and redraws with the new matrix.
                marqueeBorderLayout.postInvalidate();
                marqueeBorderLayout.postDelayed(marqueeBorderLayout.rotateTask, 10L);
                return;
        }
    }

    public OaidTask(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }
}
