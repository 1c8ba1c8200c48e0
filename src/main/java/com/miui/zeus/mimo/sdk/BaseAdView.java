/*
 * Abstract LinearLayout base for ad views: subclasses bind a BaseAdInfo through setData and accept
 * listeners for the abandon, detail and continue-cancel buttons. The three constructors match the
 * standard View constructors, so subclasses can be built in code or inflated with attributes and a
 * style. The two static create factories do not construct the view themselves; each returns what
 * an external helper call gives for the parent group or context.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public abstract class BaseAdView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void setClickAbandonBtn(View.OnClickListener onClickListener);

    public abstract void setClickDetailBtn(View.OnClickListener onClickListener);

    public abstract void setContinueCancelBtn(View.OnClickListener onClickListener);

    public abstract void setData(BaseAdInfo baseAdInfo);

    public BaseAdView(Context context) {
        super(context);
    }

    public BaseAdView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BaseAdView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * The helper's result is cast to BaseAdView, so it must be a subclass instance or null; any
     * other object throws ClassCastException here.
     */
    public static BaseAdView create(ViewGroup viewGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup}, null, changeQuickRedirect, true, 1294, new Class[]{ViewGroup.class}, BaseAdView.class);
        if (result.isSupported) {
            return (BaseAdView) result.result;
        }
        return (BaseAdView) com.bykv.vk.component.ttvideo.medialoader.a_2.f(new byte[]{}, "", viewGroup);
    }

    /**
     * Same as the ViewGroup factory, but built from a Context alone, with no parent group passed
     * to the helper.
     */
    public static BaseAdView create(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1295, new Class[]{Context.class}, BaseAdView.class);
        if (result.isSupported) {
            return (BaseAdView) result.result;
        }
        return (BaseAdView) com.bykv.vk.component.ttvideo.medialoader.a_2.e(new byte[]{}, "", context);
    }
}
