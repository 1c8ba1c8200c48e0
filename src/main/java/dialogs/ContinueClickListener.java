/*
 * Closes the no-network overlay by detaching its view from its parent and clearing the shared
 * NotNetDialogState flag.
 */
package dialogs;

import android.view.View;
import android.view.ViewGroup;

/**
 * The no-network overlay's continue button: takes the overlay away, so it can be shown again.
 */
public final class ContinueClickListener implements View.OnClickListener {
    public final NotNetDialogState state;
    public final View overlay;

    public ContinueClickListener(NotNetDialogState state, View overlay) {
        this.state = state;
        this.overlay = overlay;
    }

    /**
     * The overlay must still have a parent when clicked, since it is removed through that parent.
     */
    @Override
    public void onClick(View view) {
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        state.dialogShow = false;
    }
}
