/*
 * Shows an activate popup over a game activity and checks the dialog's host, its Open button and
 * its timed dismissal. The application context is registered first, and the activity is built so
 * it is the current one. The controller is then asked to show a popup with a duration of 3000.
 * Idling the main looper shows the dialog, a click on Open is recorded, and advancing the clock by
 * that duration closes it.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;

import com.miui.zeus.mimo.sdk.activate.ActivatePopupInfo;
import com.obvavo.core.component.GameCoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivatePopupControllerTest {
    @Test
    public void showsOverTheCurrentActivityAndDismissesAfterItsDuration() {
        new AppContextInitializer().setContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(GameCoreActivity.class).setup().get();
        List<String> events = new ArrayList<>();
        new ActivatePopupController().show(new ActivatePopupInfo("Play", 3000), new ActivateCallback() {
            public void onCancelClick(View view) { events.add("cancel"); }
            public void onOpenClick(View view) { events.add("open"); }
            public void onShown() { events.add("shown"); }
            public void onDismissed() { events.add("dismissed"); }
        });
        // Runs the posted show so the dialog exists, and onShown has fired, before the dialog is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's context wraps the activity, so the test compares the base context rather
        // than the context itself.
        assertSame(activity, ((ContextWrapper) dialog.getContext()).getBaseContext());
        ArrayList<View> open = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches contained text regardless of case, and the first match is
        // clicked.
        dialog.getWindow().getDecorView().findViewsWithText(open, "Open", View.FIND_VIEWS_WITH_TEXT);
        open.get(0).performClick();

        // Moving the clock by the popup's 3000 ms reaches its automatic dismissal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(dialog.isShowing());
        // The click is recorded between onShown and onDismissed.
        assertEquals(Arrays.asList("shown", "open", "dismissed"), events);
    }
}
