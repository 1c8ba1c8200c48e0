/*
 * Identifies the device's vendor ROM by reading Android system properties through reflection, and
 * falls back to Build fields when no ROM-specific property is set. detectType runs its property
 * checks in a fixed order and returns on the first hit, then maps the lower-cased manufacturer to
 * a type. Both has and detectType go through getSystemProperty, which turns every failure into an
 * empty string, so an unreadable property counts as absent.
 */
package rom;

import android.os.Build;

import java.util.Locale;

public final class RomDetector {
    /**
     * The ROM of this device, from the property that ROM sets, else from the manufacturer; null
     * when neither names a known ROM.
     */
    public static RomType detectType() {
        if (has("ro.build.version.emui")) return RomType.EMUI;
        if (has("ro.miui.ui.version.name")) return RomType.MIUI;
        // The display-id check comes before the version-property check, so a device that sets both
        // reports the first of the two types.
        if (getSystemProperty("ro.vivo.os.build.display.id").contains("OriginOS")) return RomType.OriginOS;
        if (has("ro.vivo.os.version")) return RomType.FuntouchOS;
        if (has("ro.build.version.opporom")) return RomType.ColorOS;
        if (Build.DISPLAY != null && Build.DISPLAY.toLowerCase(Locale.ROOT).contains("flyme")) return RomType.Flyme;
        if (has("ro.com.zui.version")) return RomType.ZUI;
        if (has("ro.build.freeme.label")) return RomType.FreemeOS;
        // getManufacturer never returns null, so this string switch cannot throw; an unset
        // manufacturer becomes "" and falls to the default, null.
        switch (getManufacturer()) {
            case "zte":
                return RomType.MyOS;
            case "lenovo":
                return RomType.VIBE;
            case "coolpad":
            case "yulong":
                return RomType.CoolLife;
            case "coosea":
                return RomType.Coosea;
            case "samsung":
                return RomType.ONEUI;
            case "asus":
                return RomType.ASUS;
            default:
                return null;
        }
    }

    /**
     * The device's manufacturer in lower case.
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    }

    /**
     * A system property of the device, "" when it is unset or cannot be read.
     */
    public static String getSystemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            // SystemProperties.get(key, default) is static, so it is invoked with a null receiver,
            // and "" is the default returned for an unset key.
            String value = (String) properties.getMethod("get", String.class, String.class).invoke(null, key, "");
            return value == null ? "" : value;
        } catch (Throwable e) {
            return "";
        }
    }

    private static boolean has(String key) {
        return !getSystemProperty(key).isEmpty();
    }
}
