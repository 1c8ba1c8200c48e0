/*
 * Click and consume callbacks chosen by kind; neither method tests kind, so each always does its
 * one action.
 */
package ads.layout;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import ad.bridge.AdItem;
import functional.ActionConsumer;

public final class AdCallbackAction implements View.OnClickListener, ActionConsumer {
    public final int kind;

    public AdCallbackAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // 19: the recall dialog's quit: the screen under the dialog closes.
        Context context = view.getContext();
        // A view's context can be a ContextWrapper around the activity, so base contexts are
        // unwrapped until an Activity is found.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // A context chain with no Activity leaves nothing to finish, and the click does nothing.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void accept(Object value) {
        // 29: the stored platform banner is destroyed.
        ((AdItem) value).destroy();
    }
}
