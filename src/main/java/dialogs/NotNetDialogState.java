/*
 * State shared by the overlay's listeners: AdClickListener finishes the activity, and
 * ContinueClickListener clears dialogShow.
 */
package dialogs;

import android.app.Activity;

/**
 * The no-network overlay of one activity: dialogShow is set while the overlay is up.
 */
public final class NotNetDialogState {
    public Activity activity;
    public boolean dialogShow;

    public NotNetDialogState(Activity activity) {
        this.activity = activity;
    }
}
