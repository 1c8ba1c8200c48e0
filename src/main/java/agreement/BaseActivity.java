/*
 * Base activity that rebroadcasts activity and permission results through LocalBroadcastManager,
 * so in-process receivers can observe them without being the activity. It also offers helpers for
 * the app version name and the current screen rotation.
 */
package agreement;

import android.app.Activity;
import android.content.Intent;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class BaseActivity extends Activity {
    @Override // android.app.Activity
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Receivers register for this action and read request_code, result_code and the original
        // result Intent under data.
        Intent intent2 = new Intent("listen_on_activity_result");
        intent2.putExtra("request_code", i);
        intent2.putExtra("result_code", i2);
        intent2.putExtra("data", intent);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
    }

    @Override // android.app.Activity
    public void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        Intent intent = new Intent("listen_on_request_permissions_result");
        intent.putExtra("request_code", i);
        intent.putExtra("permissions", strArr);
        intent.putExtra("grantResults", iArr);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public String getVersionName() {
        // Any failure, including a missing package, yields an empty string instead of an
        // exception.
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Throwable unused) {
            return "";
        }
    }

    public boolean isHorizontalScreen() {
        // Only rotation relative to the display's natural orientation is checked: 90 or 270 counts
        // as horizontal, 0 or 180 as portrait.
        return getDisplay().getRotation() == Surface.ROTATION_90 || getDisplay().getRotation() == Surface.ROTATION_270;
    }

    public boolean isPortraitScreen() {
        return getDisplay().getRotation() == Surface.ROTATION_0 || getDisplay().getRotation() == Surface.ROTATION_180;
    }
}
