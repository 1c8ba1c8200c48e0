/*
 * One listener class serving three click actions chosen by kind; target must be of the type its
 * kind casts to.
 */
package dialogs;

import android.view.View;

import ad.bridge.NativeAd;

/**
 * Click actions by kind. 0: the no-network overlay's body takes the click, so it does not reach
 * the game below. 1: its quit button closes the activity. 2: the close view of a manager-shown
 * native ad destroys the ad.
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
            // Kind 1 casts target to NotNetDialogState; a target of any other type throws
            // ClassCastException.
            case 1:
                ((NotNetDialogState) target).activity.finish();
                break;
            case 2:
                ((NativeAd) target).destroy();
                break;
            // Kind 0 and any unknown kind do nothing here; being set as the listener is what makes
            // the view take the click.
            default:
                break;
        }
    }
}
