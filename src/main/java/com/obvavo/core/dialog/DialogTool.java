/*
 * Static helpers that build, show and return dialogs, so callers can dismiss them later.
 */
package com.obvavo.core.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.obvavo.core.R;

import dialogs.LyDialog;

public final class DialogTool {
    private DialogTool() {
    }

    /** Variant 1 is the user agreement, 2 the privacy policy. */
    public static AlertDialog showTermsAndConditionsDialog(Activity activity, int variant) {
        // Any variant other than 1, such as 0 or 2, shows the privacy policy.
        boolean agreement = variant == 1;
        // The close button has no listener, so it only dismisses the dialog.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(agreement ? R.string.user_agreement : R.string.privacy_policy)
                .setMessage(agreement ? R.string.user_agreement_text : R.string.privacy_policy_text)
                .setPositiveButton(R.string.close, null)
                .create();
        dialog.show();
        return dialog;
    }

    public static LyDialog showLyDialog(Activity activity, int layout) {
        LyDialog dialog = new LyDialog(activity, layout);
        dialog.show();
        return dialog;
    }
}
