/*
 * Each test gets a fresh activity from the @Before method, with the dialog_not_net_update overlay
 * added over its content and its three click targets wired up. The overlay itself goes to
 * AdClickListener with 0, btn_quit to AdClickListener with 1, and btn_continue to
 * ContinueClickListener, which is handed the overlay. The tests check that continue detaches the
 * overlay, clears state.dialogShow and leaves the activity running, and that quit finishes the
 * activity.
 */
package dialogs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.obvavo.core.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotNetDialogTest {
    private Activity activity;
    private NotNetDialogState state;
    private View overlay;

    @Before
    public void showOverlay() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        state = new NotNetDialogState(activity);
        // Set true first, so the continue test proves that the listener clears it rather than
        // finding it already false.
        state.dialogShow = true;
        overlay = LayoutInflater.from(activity).inflate(R.layout.dialog_not_net_update, null);
        activity.getWindow().addContentView(overlay, new FrameLayout.LayoutParams(-1, -1));
        overlay.setOnClickListener(new AdClickListener(state, 0));
        overlay.findViewById(R.id.btn_quit).setOnClickListener(new AdClickListener(state, 1));
        overlay.findViewById(R.id.btn_continue).setOnClickListener(new ContinueClickListener(state, overlay));
    }

    @Test
    public void continueTakesTheOverlayAway() {
        overlay.performClick();
        overlay.findViewById(R.id.btn_continue).performClick();
        assertNull(overlay.getParent());
        assertFalse(state.dialogShow);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void quitClosesTheActivity() {
        overlay.findViewById(R.id.btn_quit).performClick();
        assertTrue(activity.isFinishing());
    }
}
