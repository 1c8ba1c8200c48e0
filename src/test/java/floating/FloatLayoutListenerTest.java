/*
 * Lays a 100 by 100 FloatContainer with side RIGHT in a 400 by 400 area and checks that its first
 * layout moves it to the right edge, 400 - 100 = 300. A later layout after a manual setX(50)
 * leaves it at 50, so the snap happens only once.
 */
package floating;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvavo.core.view.FloatContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FloatLayoutListenerTest {
    @Test
    public void snapsTheContainerToItsSideOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout area = new FrameLayout(activity);
        FloatContainer container = new FloatContainer(activity);
        container.side = EdgeSide.RIGHT;
        area.addView(container, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(area, new ViewGroup.LayoutParams(400, 400));
        // Running the main looper lets the pending layout pass and its listeners finish before x
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(300f, container.getX(), 0f);

        container.setX(50f);
        container.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50f, container.getX(), 0f);
    }
}
