/*
 * Shows the agreement screen on launch, or skips it when the acceptance cert file already exists;
 * either way the game activity follows through onAuthSuccess.
 */
package com.obvavo.core.component;

import android.content.Intent;
import android.os.Bundle;

import agreement.AgreementClickListener;
import agreement.BaseActivity;

import com.miui.zeus.mimo.sdk.CurrentActivityHolder;
import com.obvavo.core.R;

import java.io.File;

/**
 * The launcher: the agreement screen. Once the auth cert is in place it goes on to the game.
 */
public class AgreementAuthActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CurrentActivityHolder.getInstance().setActivity(this);
        // Returning here skips the layout, since onAuthSuccess has already finished this activity.
        if (verifyAuthCert(this)) {
            onAuthSuccess();
            return;
        }
        setContentView(R.layout.activity_agreement);
        // All four buttons share one listener type, told apart by the index 0 to 3.
        findViewById(R.id.btn_user_agreement).setOnClickListener(new AgreementClickListener(this, 0));
        findViewById(R.id.btn_privacy_policy).setOnClickListener(new AgreementClickListener(this, 1));
        findViewById(R.id.btn_disagree).setOnClickListener(new AgreementClickListener(this, 2));
        findViewById(R.id.btn_agree).setOnClickListener(new AgreementClickListener(this, 3));
    }

    /** The user has accepted when the cert written on acceptance is a file in the app's files. */
    public static boolean verifyAuthCert(AgreementAuthActivity activity) {
        // Only presence as a regular file counts: its contents are not read, and a directory of
        // that name fails.
        return new File(activity.getFilesDir(), "agreement_auth.cert").isFile();
    }

    public void onAuthSuccess() {
        startActivity(new Intent(this, GameCoreActivity.class));
        // finish drops this screen from the back stack, so Back from the game does not return to
        // it.
        finish();
    }
}
