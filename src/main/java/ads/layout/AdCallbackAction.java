package ads.layout;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

public final class AdCallbackAction implements View.OnClickListener {
    public final int kind;

    public AdCallbackAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // 19: the recall dialog's quit: the screen under the dialog closes.
        Context context = view.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
