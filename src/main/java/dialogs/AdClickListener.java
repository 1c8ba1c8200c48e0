package dialogs;

import android.view.View;

/**
 * kind 0 is the no-network overlay's body, which takes the click so it does not reach the game
 * below; 1 is its quit button, which closes the activity.
 */
public final class AdClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public AdClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                return;
            case 1:
                ((NotNetDialogState) target).activity.finish();
                return;
            default:
                // kind 2, the native ad's close view, comes with the ad bridge
                return;
        }
    }
}
