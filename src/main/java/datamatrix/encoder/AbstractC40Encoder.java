/*
 * Packs characters into codewords. encode asks the subclass for each character's values, collects
 * them in a buffer, and at every full triplet asks HighLevelEncoder.nextModeIndex whether another
 * encodation suits better. At the end of the message it backs off characters until the buffer can
 * be closed. handleEndOfData then pads or trims the last triplet, grows the symbol through
 * updateSymbolInfo, and writes each triplet as two codewords with writeNextTriplet.
 */
package datamatrix.encoder;

/**
 * The DataMatrix C40 encodation step, the base of C40Encoder (Text and X12):
 * three values of the subclass's set go into two codewords; the subclass says how a character
 * becomes values (encodeChar) and which encodation it is (getEncodingMode).
 */
public abstract class AbstractC40Encoder implements Encoder {

  /** The encodation this step writes, as HighLevelEncoder.nextModeIndex numbers them. */
  public abstract int getEncodingMode();

  /** Appends the values of c to buffer and returns how many it appended. */
  public abstract int encodeChar(char c, StringBuilder buffer);

  @Override
  public void encode(EncoderContext context) {
    StringBuilder buffer = new StringBuilder();
    int lastSize = 0;
    while (context.hasMore()) {
      char c = context.currentChar();
      // pos moves on before encodeChar, so the look-ahead below starts at the character after this
      // one.
      context.pos++;
      lastSize = encodeChar(c, buffer);
      // The mode is re-checked only on a triplet boundary, so a switch never leaves half a triplet
      // in the buffer.
      if (buffer.length() % 3 == 0 && context.hasMore()) {
        int newMode = HighLevelEncoder.nextModeIndex(context.message, context.pos, getEncodingMode());
        if (newMode != getEncodingMode()) {
          // back to ASCII, which writes the latch to the new encodation
          context.encodingMode = 0;
          break;
        }
      }
    }
    // a last triplet may end in one value only if that value is a whole character, which then goes to ASCII
    boolean end = !context.hasMore();
    // Example: the buffer holds 7 values and the last character took 2. Those 2 are dropped and
    // pos steps back, leaving 5 values; the scratch builder only measures the size of the
    // character that is now last.
    while (end && buffer.length() % 3 == 1 && lastSize > 1) {
      buffer.setLength(buffer.length() - lastSize);
      context.pos--;
      lastSize = encodeChar(context.message.charAt(context.pos - 1), new StringBuilder());
    }
    handleEndOfData(context, buffer);
  }

  public void handleEndOfData(EncoderContext context, StringBuilder buffer) {
    // When the message ended, the loop above has removed any multi-value character, so rest 1 here
    // means a one-value character, and dropping one value un-reads exactly that character. A break
    // for a mode switch happens at rest 0.
    int rest = buffer.length() % 3;
    if (rest == 1) {
      buffer.setLength(buffer.length() - 1);
      context.pos--;
    } else if (rest == 2) {
      buffer.append('\0'); // Shift 1 fills the triplet
    }
    // Example: 3 codewords already written and 6 values left give count 3 + 6 / 3 * 2 = 7; if the
    // chosen symbol holds 8, available is 1.
    int count = context.codewordCount() + buffer.length() / 3 * 2;
    context.updateSymbolInfo(count);
    int available = context.symbolInfo.dataCapacity - count;
    while (buffer.length() > 0) {
      writeNextTriplet(context, buffer);
    }
    // no unlatch when the one character left takes the one codeword left, in ASCII
    if ((available > 0 || context.hasMore()) && !(rest == 1 && available == 1)) {
      context.appendCodeword('þ');
    }
    if (context.encodingMode < 0) {
      context.encodingMode = 0;
    }
  }

  public static void writeNextTriplet(EncoderContext context, StringBuilder buffer) {
    // Example: values 1, 2, 3 give 1600 + 80 + 3 + 1 = 1684, written as 6 and 148. With values
    // under 40 the largest total is 64000, which fits in two bytes.
    int value = 1600 * buffer.charAt(0) + 40 * buffer.charAt(1) + buffer.charAt(2) + 1;
    context.appendCodeword((char) (value / 256));
    context.appendCodeword((char) (value % 256));
    buffer.delete(0, 3);
  }
}
