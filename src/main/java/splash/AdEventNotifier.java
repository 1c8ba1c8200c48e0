/*
 * Action that forwards one lifecycle event to the listener it is given, choosing by mode between
 * dismissal, click and display, each reported with the splash view's ad API read through the
 * adapter's weak view reference.
 */
package splash;

import java.lang.ref.WeakReference;

import listener.AdListener;

import functional.ActionConsumer;

public final class AdEventNotifier implements ActionConsumer {

    public final MiSplashAd adapter;
    public final int mode;

    public AdEventNotifier(MiSplashAd adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final void accept(Object o) {
        AdListener listener = (AdListener) o;
        // Mode 0 comes from onClosed and 1 from onClicked; any other value, such as the 2 sent by
        // onShown, falls to onDisplayed.
        switch(mode) {
            case 0:
                listener.onDismissed(((MiSplashView) ((WeakReference) adapter.viewRef).get()).adApi);
                return;
            case 1:
                listener.onAdClicked(((MiSplashView) ((WeakReference) adapter.viewRef).get()).adApi);
                return;
            default:
                listener.onDisplayed(((MiSplashView) ((WeakReference) adapter.viewRef).get()).adApi);
                return;
        }
    }
}
