package datamatrix.encoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class C40EncoderTest {

  private static String encode(int mode, char latch, String message) {
    EncoderContext context = new EncoderContext(message);
    context.appendCodeword(latch);
    new C40Encoder(mode).encode(context);
    return context.codewords.toString();
  }

  @Test
  public void textModePacksThreeValuesIntoTwoCodewords() {
    // Text values: A = Shift 3 (2), 1; b c d e = 15 16 17 18.
    // 1600*2 + 40*1 + 15 + 1 = 3256 = 12*256 + 184; 1600*16 + 40*17 + 18 + 1 = 26299 = 102*256 + 187.
    // The 12x12 symbol is then full, so no unlatch follows.
    assertEquals("\u00ef\u000c\u00b8\u0066\u00bb", encode(0, '\u00ef', "Abcde"));
  }

  @Test
  public void textModeWritesUpperShiftBeforeACharacterAbove127() {
    // a = 14; \u00e9 = Shift 2 (1), Upper Shift (30), then 0xe9 - 128 = 'i' = 22; b c = 15 16, as ZXing's
    // TextEncoder gives them: 1600*14 + 40*1 + 30 + 1 = 87*256 + 199; 1600*22 + 40*15 + 16 + 1 = 139*256 + 233
    assertEquals("\u00ef\u0057\u00c7\u008b\u00e9", encode(0, '\u00ef', "a\u00e9bc"));
  }

  @Test
  public void aShiftedLastCharacterThatWouldSplitGoesBackToAscii() {
    // a b A = 14 15 | 2 1: the lone 1 cannot end the data, so A is handed back and Shift 1 fills the triplet
    EncoderContext context = new EncoderContext("abA");
    new C40Encoder(0).encode(context);
    assertEquals("\u0059\u00d9\u00fe", context.codewords.toString()); // 1600*14 + 40*15 + 0 + 1 = 89*256 + 217, unlatch
    assertEquals(2, context.pos);
  }

  @Test
  public void x12ModeEncodesTripletsAndUnlatches() {
    // as ZXing's HighLevelEncoder.encodeHighLevel gives it: latch 238, five triplets, unlatch 254
    int[] expected = {238, 89, 233, 8, 251, 119, 37, 134, 178, 147, 154, 254};
    String codewords = encode(1, '\u00ee', "ABC*DEF>GHI*JKL");
    assertEquals(expected.length, codewords.length());
    for (int i = 0; i < expected.length; i++) {
      assertEquals(expected[i], codewords.charAt(i));
    }
  }

  @Test
  public void aChangeOfEncodationMidMessageGoesBackToAsciiForItsLatch() {
    // The look-ahead picks Text after X12's ABC, and X12 after Text's ABC: each step unlatches and
    // hands over to ASCII (0), which writes the latch to the new encodation.
    EncoderContext x12 = new EncoderContext("ABCabcdefghijklmnopqrstuvwx");
    new C40Encoder(1).encode(x12);
    assertEquals("\u0059\u00e9\u00fe", x12.codewords.toString()); // 1600*14 + 40*15 + 16 + 1 = 89*256 + 233, unlatch
    assertEquals(0, x12.encodingMode);
    EncoderContext text = new EncoderContext("ABC>DEF******************");
    new C40Encoder(0).encode(text);
    assertEquals(0, text.encodingMode);
    assertEquals(3, text.pos);
  }

  @Test(expected = IllegalArgumentException.class)
  public void x12RefusesALowerCaseLetter() {
    new C40Encoder(1).encode(new EncoderContext("ABc"));
  }

  @Test
  public void lookupFindsTheSmallestSymbolAndThe144Symbol() {
    SymbolInfo rectangle = SymbolInfo.lookup(10, SymbolShapeHint.FORCE_RECTANGLE, null, null);
    assertEquals(10, rectangle.dataCapacity);
    assertEquals(2, rectangle.dataRegions);
    assertTrue(rectangle.rectangular);
    SymbolInfo large = SymbolInfo.lookup(1500, SymbolShapeHint.FORCE_NONE, null, null);
    assertTrue(large instanceof SymbolInfoLarge);
    assertEquals(10, large.getInterleaveCount());
    assertEquals(155, large.getDataLengthForInterleavedBlock(9));
  }
}
