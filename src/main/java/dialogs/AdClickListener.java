package dialogs;

import android.view.View;

import ad.bridge.NativeAd;

/**
 * Click actions by kind. 2: the close view of a manager-shown native ad destroys the ad.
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
            case 2:
                ((NativeAd) target).destroy();
                break;
            default:
                break;
        }
    }
}
