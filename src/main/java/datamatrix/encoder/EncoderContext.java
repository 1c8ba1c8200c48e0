/*
 * Holds the state shared while one message is encoded: the message as ISO-8859-1 chars, the
 * codewords written so far, the read position, the current mode and the chosen symbol. Encoders
 * read through currentChar and hasMore, advance pos, append codewords, and call updateSymbolInfo
 * to grow the symbol.
 */
package datamatrix.encoder;

import barcode.Dimension;

import java.nio.charset.Charset;

public final class EncoderContext {

  public final String message;
  public final StringBuilder codewords;
  public int encodingMode; 

  public SymbolInfo symbolInfo; 
  public int pos; 

  public SymbolShapeHint shapeHint;
  public Dimension minShape;
  public Dimension maxShape;

  public int skipCount;

  public EncoderContext(String msg) {
    byte[] bytes = msg.getBytes(Charset.forName("ISO-8859-1")); 
    StringBuilder sb = new StringBuilder(bytes.length);
    for (int i = 0, len = bytes.length; i < len; i++) {
      char c = (char) (bytes[i] & 0xff);
      // A character the charset cannot map comes out as '?', so a '?' that was not '?' in the
      // input marks an unsupported character.
      if (c == '?' && msg.charAt(i) != '?') {
        throw new IllegalArgumentException("Message contains characters outside ISO-8859-1 encoding.");
      }
      sb.append(c); 
    }
    this.message = sb.toString();
    this.shapeHint = SymbolShapeHint.FORCE_NONE; 
    this.codewords = new StringBuilder(msg.length());
    this.encodingMode = -1; 
  }

  public boolean hasMore() {
    // The last skipCount characters of the message are left out of encoding.
    return pos < message.length() - skipCount;
  }

  public void updateSymbolInfo(int len) {
    // A new symbol is looked up only when none is set or len exceeds its capacity, so the chosen
    // symbol never shrinks.
    if (symbolInfo == null || len > symbolInfo.dataCapacity) { 
      symbolInfo = SymbolInfo.lookup(len, shapeHint, minShape, maxShape); 
    }
  }

  public int codewordCount() {
    return codewords.length();
  }

  public char currentChar() {
    return message.charAt(pos);
  }

  public void appendCodeword(char c) {
    codewords.append(c);
  }  
}
