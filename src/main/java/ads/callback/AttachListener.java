package ads.callback;

import android.view.View;

import com.obvavo.core.tool.Enhance;

import ads.AdAction;

/**
 * Registered by BannerAdImpl.onLoadSuccess when the banner is loaded but not yet attached to a
 * window.
 * Only attaching does work; detaching is ignored.
 */
public final class AttachListener implements View.OnAttachStateChangeListener {
    public final BannerAdImpl owner;

    public AttachListener(BannerAdImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        Enhance.tryCatchRun(new AdAction(this, 10));
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
