package datamatrix.encoder;

public final class C40Encoder extends AbstractC40Encoder {

  public final int mode;

  public C40Encoder(int mode) {
    this.mode = mode;
  }

  @Override
  public final int getEncodingMode() {
    switch(mode) {
      case 0:
        return 2;
      default:
        return 3;
    }
  }

  @Override
  public final void encode(EncoderContext context) {
    switch(mode) {
      case 1:

      StringBuilder buffer = new StringBuilder();
      while (context.hasMore()) {
        char c = context.currentChar();
        context.pos++;

        encodeChar(c, buffer);

        if (buffer.length() % 3 == 0) {
          writeNextTriplet(context, buffer);
          int newMode = HighLevelEncoder.nextModeIndex(context.message, context.pos, getEncodingMode());
          if (newMode != getEncodingMode()) {
            // back to ASCII, which writes the latch to the new encodation
            context.encodingMode = 0;
            break;
          }
        }
      }
      handleEndOfData(context, buffer);
      return;

      default:
        super.encode(context);
        return;
    }
  }

  @Override
  public final int encodeChar(char c, StringBuilder buffer) {
    switch (mode) {

      case 0:
        if (c == ' ') {
          buffer.append('\3');
          return 1;
        }
        if (c >= '0' && c <= '9') {
          buffer.append((char) (c - 48 + 4));
          return 1;
        }
        if (c >= 'a' && c <= 'z') {
          buffer.append((char) (c - 97 + 14));
          return 1;
        }
        if (c >= '\000' && c <= '\u001f') {
          buffer.append('\000');
          buffer.append(c);
          return 2;
        }
        if (c >= '!' && c <= '/') {
          buffer.append('\001');
          buffer.append((char) (c - 33));
          return 2;
        }
        if (c >= ':' && c <= '@') {
          buffer.append('\001');
          buffer.append((char) (c - 58 + 15));
          return 2;
        }
        if (c >= '[' && c <= '_') {
          buffer.append('\001');
          buffer.append((char) (c - 91 + 22));
          return 2;
        }
        if (c == '`') {
          buffer.append('\002');
          buffer.append((char) (c - 96));
          return 2;
        }
        if (c >= 'A' && c <= 'Z') {
          buffer.append('\002');
          buffer.append((char) (c - 65 + 1));
          return 2;
        }
        if (c >= '{' && c <= '\177') {
          buffer.append('\002');
          buffer.append((char) (c - 123 + 27));
          return 2;
        }
        if (c >= 128) {
          buffer.append("\u0001\u001e");
          return 2 + encodeChar((char) (c - 128), buffer);
        }
        HighLevelEncoder.unsupportedChar(c);
        // unsupportedChar is not expected to return
        throw null;
        
      default:

        if (c == '\r') {
          buffer.append('\000');
          return 1;
        }
        if (c == '*') {
          buffer.append('\001');
          return 1;
        }
        if (c == '>') {
          buffer.append('\002');
          return 1;
        }
        if (c == ' ') {
          buffer.append('\3');
          return 1;
        }
        if (c >= '0' && c <= '9') {
          buffer.append((char) (c - 48 + 4));
          return 1;
        }
        if (c >= 'A' && c <= 'Z') {
          buffer.append((char) (c - 65 + 14));
          return 1;
        }
        HighLevelEncoder.unsupportedChar(c);
        // unsupportedChar is not expected to return
        throw null;
    }
  }

  @Override
  public final void handleEndOfData(EncoderContext context, StringBuilder buffer) {
    switch (mode) {
      case 1:

        context.updateSymbolInfo(context.codewordCount());
        int available = context.symbolInfo.dataCapacity - context.codewordCount();

        int count = buffer.length();
        
        context.pos -= count;

        if (context.message.length() - context.skipCount - context.pos > 1 ||
                available > 1 ||
                context.message.length() - context.skipCount - context.pos != available) {
          context.appendCodeword('þ');
        }

        if (context.encodingMode < 0) {
          context.encodingMode = 0;
        }
        break;
      default:
        super.handleEndOfData(context, buffer);
        return;
    }
  }
}
