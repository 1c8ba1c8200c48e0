/*
 * Static checks of the device. isEmulator matches the Build fingerprint, model, hardware and
 * product strings against fixed emulator markers. isRooted looks at the build tags and then at a
 * fixed list of file paths.
 */
package app.util;

import android.os.Build;

import java.io.File;

/** Device traits that the environment check reads. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** Build properties that emulator images carry. */
    public static boolean isEmulator() {
        // One match is enough. Every test is a case-sensitive prefix or substring check.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk");
    }

    /** An su binary on the usual paths, or a build signed with test keys. */
    public static boolean isRooted() {
        // Build.TAGS can be null, hence the check. A test-keys build counts as rooted without any
        // file lookup.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        // Only existence is tested: the first path found returns true, and if none is found the
        // result is false.
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"}) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
