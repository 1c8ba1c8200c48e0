/*
 * Handles a click in the agreement activity according to a mode fixed at construction. Modes 0 and
 * 1 open the terms dialog with variant 1 or 2. Mode 2 opens the recall dialog and wires two of its
 * views. Any other mode records consent by creating a file in the app's files directory, then
 * either reports success to the activity or shows a short retry toast.
 */
package agreement;

import android.view.View;
import android.widget.Toast;

import ads.AdAction;
import ads.layout.AdCallbackAction;

import com.obvavo.core.R;
import com.obvavo.core.component.AgreementAuthActivity;
import com.obvavo.core.dialog.DialogTool;

import dialogs.LyDialog;

import java.io.File;
import java.io.IOException;

public final class AgreementClickListener implements View.OnClickListener {
    public final int mode;
    public final AgreementAuthActivity activity;

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        // Starts at 1, meaning success, and is cleared only when file creation or certificate
        // verification fails.
        int i4 = 1;
        AgreementAuthActivity agreementAuthActivity = this.activity;
        switch (i) {
            case 0:
                DialogTool.showTermsAndConditionsDialog(agreementAuthActivity, 1);
                return;
            case 1:
                DialogTool.showTermsAndConditionsDialog(agreementAuthActivity, 2);
                return;
            case 2:
                LyDialog showLyDialog = DialogTool.showLyDialog(agreementAuthActivity, R.layout.dialog_recall_user_agreement);
                // btn1 and tv3 get listeners built with the fixed codes 19 and 4; this listener
                // itself is passed to the second one.
                showLyDialog.setClickListener(R.id.btn1, new AdCallbackAction(19));
                showLyDialog.setClickListener(R.id.tv3, new AdAction(this, 4));
                return;
            default:
                // createNewFile returns false when the file already exists, so a tap after an
                // earlier success takes the toast path.
                File file = new File(agreementAuthActivity.getFilesDir(), "agreement_auth.cert");
                boolean z = false;
                try {
                    z = file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Short-circuit evaluation means verifyAuthCert runs only when the file was newly
                // created.
                if (!z || !AgreementAuthActivity.verifyAuthCert(agreementAuthActivity)) {
                    i4 = 0;
                }
                if (i4 != 0) {
                    agreementAuthActivity.onAuthSuccess();
                    return;
                } else {
                    Toast.makeText(agreementAuthActivity, "Please try again later !!", 0).show();
                    return;
                }
        }
    }

    public AgreementClickListener(AgreementAuthActivity agreementAuthActivity, int i) {
        this.mode = i;
        this.activity = agreementAuthActivity;
    }
}
