/*
 * Runnable that switches the window of the SwappyDisplayManager's activity to a preferred display
 * mode id: it reads the window attributes, sets preferredDisplayModeId and writes them back with
 * setAttributes so the change reaches the window.
 */
package app.display;

import android.view.Window;
import android.view.WindowManager;

import com.google.androidgamesdk.SwappyDisplayManager;

public final class DisplayModeSetter implements Runnable {
    public final SwappyDisplayManager manager;
    public final int modeId;

    public DisplayModeSetter(SwappyDisplayManager manager, int modeId) {
        this.manager = manager;
        this.modeId = modeId;
    }

    @Override
    public void run() {
        Window window = manager.mActivity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.preferredDisplayModeId = modeId;
        window.setAttributes(params);
    }
}
