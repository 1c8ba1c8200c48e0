/*
 * Static helpers for the encodation steps. nextModeIndex asks ZXing's look-ahead which encodation
 * to use next, and unsupportedChar raises the error for a character a step cannot encode.
 */
package datamatrix.encoder;

import java.lang.reflect.Method;

/** The high-level encoder's helpers that the encodation steps use. */
public final class HighLevelEncoder {

  /**
   * DataMatrix look-ahead: the encodation (0 ASCII, 1 C40, 2 Text, 3 X12, 4 EDIFACT, 5 Base256)
   * that suits msg from pos on, coming from currentMode. ZXing's HighLevelEncoder.lookAheadTest
   * does it; it is package-private, so it is reached by reflection.
   */
  public static int nextModeIndex(String msg, int pos, int currentMode) {
    try {
      Method lookAhead = com.google.zxing.datamatrix.encoder.HighLevelEncoder.class
          .getDeclaredMethod("lookAheadTest", CharSequence.class, int.class, int.class);
      lookAhead.setAccessible(true);
      // The method is static, so null is the receiver; the boxed Integer result is unboxed on
      // return.
      return (Integer) lookAhead.invoke(null, msg, pos, currentMode);
    } catch (ReflectiveOperationException e) {
      // InvocationTargetException is also a ReflectiveOperationException, so a failure inside the
      // look-ahead arrives here too, as IllegalStateException.
      throw new IllegalStateException(e);
    }
  }

  /** Refuses a character that the current DataMatrix encodation cannot hold. */
  public static void unsupportedChar(char c) {
    // Always throws; for example, 'é' gives "Illegal character: é (0xe9)".
    throw new IllegalArgumentException("Illegal character: " + c + " (0x" + Integer.toHexString(c) + ")");
  }
}
