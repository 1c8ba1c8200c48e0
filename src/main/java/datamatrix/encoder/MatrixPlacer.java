/*
 * Places codeword bits into a rows × columns grid of modules, one byte per module. placeUtah
 * writes the eight bits of one codeword in a fixed shape ending at (row, col), and setModule wraps
 * positions that fall off the top or left edge.
 */
package datamatrix.encoder;

import java.util.Arrays;

public final class MatrixPlacer {

  public final CharSequence codewords;
  public final int columns;
  public final int rows;
  public final byte[] bits;

  public MatrixPlacer(String codewords, int columns, int rows) {
    this.codewords = codewords;
    this.columns = columns;
    this.rows = rows;
    bits = new byte[rows * columns];
    // -1 marks modules not yet placed, which keeps them apart from the 0 and 1 bit values.
    Arrays.fill(bits, (byte) -1);
  }

  /**
   * Sets the module at (row, col), wrapping negative coordinates around,
   * to the given bit (1 = most significant) of the codeword at pos.
   */
  public final void setModule(int row, int col, int pos, int bit) {
    if (row < 0) {
        row += rows;
        // The column moves by 4 - (rows + 4) % 8 when the row wraps; for example, rows = 10 gives
        // 4 - 14 % 8 = -2.
        col += 4 - (rows + 4) % 8;
    }
    if (col < 0) {
        col += columns;
        row += 4 - (columns + 4) % 8;
    }
    // Bit 1 tests mask 1 << 7 (0x80) and bit 8 tests mask 1 << 0 (0x01).
    int v = codewords.charAt(pos) & (1 << (8 - bit));
    bits[row * columns + col] = (byte) (v != 0 ? 1 : 0);
  }

  public final void placeUtah(int row, int col, int pos) {
    setModule(row - 2, col - 2, pos, 1);
    setModule(row - 2, col - 1, pos, 2);
    setModule(row - 1, col - 2, pos, 3);
    setModule(row - 1, col - 1, pos, 4);
    setModule(row - 1, col, pos, 5);
    setModule(row, col - 2, pos, 6);
    setModule(row, col - 1, pos, 7);
    setModule(row, col, pos, 8);
  }  
}
