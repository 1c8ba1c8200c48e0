/*
 * A Func0 that BannerShowListener runs on error, on the first click and on close. invoke returns
 * Unit.INSTANCE because a Kotlin () -> Unit caller expects a value back.
 */
package app.ads;

import android.view.ViewGroup;

import functions.Func0;
import kotlin.Unit;

/**
 * Empties and hides the container an ad is shown in, which takes clicks again only once the next
 * ad is shown; safe to run again and with no container.
 */
public final class AdViewCleaner implements Func0 {
    public final ViewGroup container;
    public final int kind;

    public AdViewCleaner(ViewGroup container, int kind) {
        this.container = container;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (container != null) {
            container.removeAllViews();
            // GONE also gives up the container's layout space, which INVISIBLE would keep.
            container.setVisibility(ViewGroup.GONE);
            container.setClickable(false);
        }
        return Unit.INSTANCE;
    }
}
