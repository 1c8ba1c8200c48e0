/*
 * A non-cancelable dialog in the LyDialog style. The back key and outside touches do not close it,
 * so the controls wired through setClickListener are the only way it closes.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.obvavo.core.R;

/**
 * A dialog of one layout; each control given a listener closes the dialog before it acts.
 */
public class LyDialog extends Dialog {
    public LyDialog(Context context, int layout) {
        super(context, R.style.LyDialog);
        setContentView(layout);
        setCancelable(false);
    }

    public void setClickListener(int id, View.OnClickListener listener) {
        // A view with this id must exist in the layout. dismiss runs first, so the dialog is
        // already closed even if the listener throws.
        findViewById(id).setOnClickListener(v -> {
            dismiss();
            listener.onClick(v);
        });
    }
}
