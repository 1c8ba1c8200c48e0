/*
 * Covers the app's start flow. The package's launcher intent opens AgreementAuthActivity, and
 * accepting the agreement starts GameCoreActivity and finishes the agreement screen. Declining
 * opens a dialog whose agree button also accepts and writes agreement_auth.cert in the files
 * directory. When that cert file already exists, the start goes straight to the game; when it
 * cannot be created as a file, accepting shows a retry toast. Navigation is checked through
 * Robolectric's record of the next started activity.
 */
package com.obvavo.core.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.obvavo.core.AndroidApplication;
import com.obvavo.core.R;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Resolves the manifest's launcher intent; assertNotNull fails if the package declares none.
     */
    private static AgreementAuthActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launcher);
        return (AgreementAuthActivity) Robolectric.buildActivity(AgreementAuthActivity.class, launcher).setup().get();
    }

    /**
     * Existence of this file as a regular file is what the tests treat as the agreement having
     * been accepted.
     */
    private static File cert() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "agreement_auth.cert");
    }

    @Test
    public void startsOnAgreementAndAcceptOpensGameWhoseLogoFades() {
        AgreementAuthActivity agreement = launch();
        // Starting the agreement screen leaves the running application registered as
        // AndroidApplication's instance.
        assertSame(RuntimeEnvironment.getApplication(), AndroidApplication.getApplication());
        assertTrue(agreement.findViewById(R.id.btn_agree).isShown());

        agreement.findViewById(R.id.btn_agree).performClick();
        Intent next = shadowOf(agreement).getNextStartedActivity();
        assertEquals(GameCoreActivity.class.getName(), next.getComponent().getClassName());
        // The agreement screen finishes after handing off to the game.
        assertTrue(agreement.isFinishing());

        GameCoreActivity game = Robolectric.buildActivity(GameCoreActivity.class, next).setup().get();
        // Runs posted work so the game screen's logo page is set up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(game.obvavoLogoPage);
        assertEquals(View.VISIBLE, game.obvavoLogoPage.getVisibility());
        // Waits LOGO_MILLIS plus a 1.5 s margin so the logo's fade has finished and the page is
        // gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GameCoreActivity.LOGO_MILLIS + 1500));
        assertEquals(View.GONE, game.obvavoLogoPage.getVisibility());
    }

    @Test
    public void disagreeOpensRecallDialogWhoseAgreeAccepts() {
        AgreementAuthActivity agreement = launch();
        agreement.findViewById(R.id.btn_disagree).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // tv3 is the dialog's accepting button; the next step checks that it dismissed the dialog
        // and wrote the cert file.
        dialog.findViewById(R.id.tv3).performClick();
        assertTrue(!dialog.isShowing() && cert().isFile());
        assertEquals(GameCoreActivity.class.getName(),
                shadowOf(agreement).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondStartWithCertGoesToGame() throws Exception {
        // createNewFile returns true only if the file did not exist, so this also proves the test
        // starts without a cert.
        assertTrue(cert().createNewFile());
        AgreementAuthActivity agreement = launch();
        assertEquals(GameCoreActivity.class.getName(),
                shadowOf(agreement).getNextStartedActivity().getComponent().getClassName());
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void failedAcceptShowsRetryToast() {
        // A directory at the cert's path keeps the cert from being written as a file, so accepting
        // shows the toast and starts nothing.
        assertTrue(cert().mkdirs());
        AgreementAuthActivity agreement = launch();
        agreement.findViewById(R.id.btn_agree).performClick();
        assertEquals("Please try again later !!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(agreement).getNextStartedActivity());
    }
}
