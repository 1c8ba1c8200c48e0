/*
 * Broadcast receiver that turns three touch actions into calls on ObvavoAds: a down event stops
 * the no-operation timer, an up event starts it again if the ads object holds an activity, and a
 * plain touch event passes the attached MotionEvent along. Any other action, or a null action, is
 * ignored.
 */
package ads;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import com.obvavo.ads.ObvavoAds;

import kotlin.jvm.internal.Intrinsics;

public final class TouchEventReceiver extends BroadcastReceiver {
    public final ObvavoAds ads;

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNull(context);
        Intrinsics.checkNotNull(intent);
        String action = intent.getAction();
        if (action != null) {
            // The hash only picks a candidate branch; equals then confirms the exact action, since
            // different strings can share a hash code.
            switch (action.hashCode()) {
                case -1827592739:
                    if (action.equals("touchEventDown")) {
                        // A touch down stops the idle timer for as long as the finger is down.
                        this.ads.stopNoOperatorTimer();
                        return;
                    }
                    return;
                case -1621011813:
                    if (action.equals("touchEvent")) {
                        // Reads the "touchEventData" extra as a MotionEvent; if the extra is
                        // absent, getParcelableExtra gives null and that null is passed on.
                        this.ads.acquisitionMotionEvent((MotionEvent) intent.getParcelableExtra("touchEventData"));
                        return;
                    }
                    return;
                case 1280778902:
                    if (action.equals("touchEventUp")) {
                        // Reads the activity once into a local, so the null check and the call use
                        // the same value.
                        Activity mActivity = this.ads.mActivity;
                        if (mActivity != null) {
                            // Restarts the idle timer only when an activity is known; otherwise
                            // the up event does nothing.
                            this.ads.startNoOperatorTimer(mActivity);
                            return;
                        }
                        return;
                    }
                    return;
                // Actions whose hash matches none of the three are dropped.
                default:
                    return;
            }
        }
    }

    public TouchEventReceiver(ObvavoAds obvavoAds) {
        this.ads = obvavoAds;
    }
}
