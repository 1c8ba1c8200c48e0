package util;

import android.os.Build;

import com.google.zxing.datamatrix.encoder.HighLevelEncoder;

import java.lang.reflect.Method;
import java.util.Locale;

import rom.RomType;

public final class RomDetector {

  /**
   * DataMatrix look-ahead: the encodation (0 ASCII, 1 C40, 2 Text, 3 X12, 4 EDIFACT, 5 Base256)
   * that suits msg from pos on, coming from currentMode. ZXing's HighLevelEncoder.lookAheadTest
   * does it; it is package-private, so it is reached by reflection.
   */
  public static int nextModeIndex(String msg, int pos, int currentMode) {
    try {
      Method lookAhead = HighLevelEncoder.class.getDeclaredMethod("lookAheadTest", CharSequence.class, int.class, int.class);
      lookAhead.setAccessible(true);
      return (Integer) lookAhead.invoke(null, msg, pos, currentMode);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Refuses a character that the current DataMatrix encodation cannot hold. */
  public static void unsupportedChar(char c) {
    throw new IllegalArgumentException("Illegal character: " + c + " (0x" + Integer.toHexString(c) + ")");
  }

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
