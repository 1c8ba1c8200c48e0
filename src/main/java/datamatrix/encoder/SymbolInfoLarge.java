/*
 * Describes one fixed symbol whose data is split into ten interleaved blocks, with blocks 0–8
 * carrying 156 data codewords and block 9 carrying 155.
 */
package datamatrix.encoder;

public final class SymbolInfoLarge extends SymbolInfo {

  public SymbolInfoLarge() {
    super(false, 1558, 620, 22, 22, 36, -1, 62);
  }

  @Override
  public final int getDataLengthForInterleavedBlock(int index) {
    return index <= 8 ? 156 : 155;
  }

  @Override
  public final int getInterleaveCount() {
    return 10;
  }
}
