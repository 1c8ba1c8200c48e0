package util;

import android.os.Build;

import java.util.Locale;

import rom.RomType;

public final class RomDetector {

  /**
   * The ROM of this device, from the property that ROM sets, else from the manufacturer; null
   * when neither names a known ROM.
   */
  public static RomType detectType() {
    if (has("ro.build.version.emui")) return RomType.EMUI;
    if (has("ro.miui.ui.version.name")) return RomType.MIUI;
    if (rom.RomDetector.getSystemProperty("ro.vivo.os.build.display.id").contains("OriginOS")) return RomType.OriginOS;
    if (has("ro.vivo.os.version")) return RomType.FuntouchOS;
    if (has("ro.build.version.opporom")) return RomType.ColorOS;
    if (Build.DISPLAY != null && Build.DISPLAY.toLowerCase(Locale.ROOT).contains("flyme")) return RomType.Flyme;
    if (has("ro.com.zui.version")) return RomType.ZUI;
    if (has("ro.build.freeme.label")) return RomType.FreemeOS;
    switch (getRomProperty()) {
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

  /** The device's manufacturer in lower case. */
  public static String getRomProperty() {
    return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
  }

  private static boolean has(String key) {
    return !rom.RomDetector.getSystemProperty(key).isEmpty();
  }
}
