/*
 * Shows an activation popup as a dialog that cannot be cancelled, over the activity held by
 * CurrentActivityHolder, and passes its shown, dismissed, cancel and open events to the caller's
 * ActivateCallback. show builds the view, schedules an automatic close after the info's duration,
 * attaches the listeners, sizes the window and then shows the dialog. dismiss closes the dialog
 * and unregisters the controller from EventCenter, where the constructor registered it. A dismiss
 * request that arrives through the AdCallback method closes the popup only when its flag is true.
 * Each method first offers the call to PatchProxy and runs its own body only when the result is
 * not supported.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.miui.zeus.mimo.sdk.activate.ActivatePopupInfo;
import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewA;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class ActivatePopupController implements ActivatePopupApi, AdCallback {
    /**
     * Hook passed to each PatchProxy.proxy call in this class; when that call returns a supported
     * result, the result replaces the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Dialog from the latest show call; it is set before the dialog is shown, and dismiss clears
     * it only when the dialog was still showing.
     */
    private Dialog dialog;

    public ActivatePopupController() {
        // Only dismiss undoes this registration, so each controller stays registered until dismiss
        // runs.
        EventCenter.getInstance().register(this);
    }

    @Override
    public void show(final ActivatePopupInfo activatePopupInfo, final ActivateCallback callback) {
        // A null info ends the call quietly, and no callback is invoked.
        if (PatchProxy.proxy(new Object[]{activatePopupInfo, callback}, this, changeQuickRedirect, false, 175, new Class[]{ActivatePopupInfo.class, ActivateCallback.class}, Void.TYPE).isSupported || activatePopupInfo == null) {
            return;
        }
        final Activity activity = CurrentActivityHolder.getInstance().getActivity();
        // Without a live, valid activity nothing is shown and the callback is never told.
        if (activity != null && !ActivityUtils.isInvalid(activity)) {
            ActivatePopupStyleViewA viewA = ActivatePopupStyleViewA.create(activity);
            viewA.setTitle(buildTitle(activatePopupInfo));
            // The cancel and open buttons only pass the click to the callback and do not close the
            // dialog; closing after a click is left to the callback, the timer or a dismiss
            // request.
            viewA.setClickCancelBtn(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 180, new Class[]{View.class}, Void.TYPE).isSupported) {
                        ActivateCallback activateCallback = callback;
                        if (activateCallback != null) {
                            activateCallback.onCancelClick(view);
                        }
                    }
                }
            });
            viewA.setClickOpenBtn(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 181, new Class[]{View.class}, Void.TYPE).isSupported) {
                        ActivateCallback activateCallback = callback;
                        if (activateCallback != null) {
                            activateCallback.onOpenClick(view);
                        }
                    }
                }
            });
            // Auto-close timer: after getDuration() milliseconds it calls this controller's
            // dismiss, which also unregisters from EventCenter even when the dialog has already
            // closed.
            viewA.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 182, new Class[0], Void.TYPE).isSupported) {
                        ActivatePopupController.this.dismiss();
                    }
                }
            }, activatePopupInfo.getDuration());
            // The show and dismiss listeners are attached before show, so onShown is reported for
            // this display.
            this.dialog = new Dialog(activity, Res.MimoDialogStyle);
            this.dialog.setContentView(viewA);
            this.dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onShow(DialogInterface dialogInterface) {
                    if (!PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 183, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                        ActivateCallback activateCallback = callback;
                        if (activateCallback != null) {
                            activateCallback.onShown();
                        }
                    }
                }
            });
            // Runs however the dialog closes, including the timer and dismiss requests, so the
            // callback hears onDismissed for every path.
            this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onDismiss(DialogInterface dialogInterface) {
                    if (!PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 184, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                        ActivateCallback activateCallback = callback;
                        if (activateCallback != null) {
                            activateCallback.onDismissed();
                        }
                    }
                }
            });
            // Window attributes are set before show, so the first layout already uses the narrowed
            // width.
            configureWindow(this.dialog);
            // Outside touches and the back key cannot close the popup; only a dismiss call ends
            // it.
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setCancelable(false);
            this.dialog.show();
        }
    }

    @Override
    public void dismiss() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 178, new Class[0], Void.TYPE).isSupported) {
            EventCenter.getInstance().unregister(this);
            // The local copy is null-checked; a dialog that is no longer showing keeps its
            // reference in the field.
            Dialog dialog2 = this.dialog;
            if (dialog2 != null && dialog2.isShowing()) {
                this.dialog.dismiss();
                this.dialog = null;
            }
        }
    }

    /**
     * Places the info's title between fixed text pieces, adding nothing for a null or empty title,
     * and returns what the helper call builds from the builder.
     */
    private String buildTitle(@NonNull ActivatePopupInfo activatePopupInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activatePopupInfo}, this, changeQuickRedirect, false, 176, new Class[]{ActivatePopupInfo.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder sb = new StringBuilder(mimo_1011.s.s.s.d(new byte[]{}, ""));
        sb.append(mimo_1011.s.s.s.d(new byte[]{}, ""));
        sb.append(TextUtils.isEmpty(activatePopupInfo.getTitle()) ? "" : activatePopupInfo.getTitle());
        sb.append(mimo_1011.s.s.s.d(new byte[]{}, ""));
        return com.bykv.vk.component.ttvideo.medialoader.a_2.q(new byte[]{}, "", sb);
    }

    private void configureWindow(@NonNull Dialog dialog2) {
        if (!PatchProxy.proxy(new Object[]{dialog2}, this, changeQuickRedirect, false, 177, new Class[]{Dialog.class}, Void.TYPE).isSupported) {
            Window window = dialog2.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                if (attributes != null) {
                    // Screen width minus a 12dp margin on each side; height wraps the content.
                    attributes.width = AndroidUtils.getScreenWidth(ContextProvider.getContext()) - (AndroidUtils.dp2px(ContextProvider.getContext(), 12.0f) * 2);
                    attributes.height = -2;
                    // Writing the attributes back applies them; for example, on a 1080 px screen
                    // where 12dp is 36 px, the width becomes 1080 - 72 = 1008 px.
                    window.setAttributes(attributes);
                }
            }
        }
    }

    @Override
    public void onDismissRequested(boolean z) {
        // The boolean is boxed as a Byte, 1 or 0, for the proxy argument array; a false request is
        // ignored.
        if (!PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 179, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && z) {
            dismiss();
        }
    }
}
