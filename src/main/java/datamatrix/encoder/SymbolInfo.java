/*
 * Describes one DataMatrix size in final fields, found by asking ZXing's SymbolInfo.lookup and
 * copying its answer. matrixWidth and matrixHeight are the size of one data region, which is how
 * lookup counts the regions. Every Reed-Solomon block is taken to have the same lengths, so the
 * block sizes and the interleave count come from rsBlockData alone.
 */
package datamatrix.encoder;

import barcode.Dimension;

/**
 * One DataMatrix symbol size: its data and error codewords, the size of a data region, how many
 * regions it has and how its Reed-Solomon blocks are cut. The table of sizes is ZXing's.
 */
public class SymbolInfo {

  public final boolean rectangular;
  public final int dataCapacity;
  public final int errorCodewords;
  public final int matrixWidth;
  public final int matrixHeight;
  public final int dataRegions;
  public final int rsBlockData;
  public final int rsBlockError;

  public SymbolInfo(boolean rectangular, int dataCapacity, int errorCodewords, int matrixWidth,
                    int matrixHeight, int dataRegions, int rsBlockData, int rsBlockError) {
    this.rectangular = rectangular;
    this.dataCapacity = dataCapacity;
    this.errorCodewords = errorCodewords;
    this.matrixWidth = matrixWidth;
    this.matrixHeight = matrixHeight;
    this.dataRegions = dataRegions;
    this.rsBlockData = rsBlockData;
    this.rsBlockError = rsBlockError;
  }

  public int getDataLengthForInterleavedBlock(int index) {
    // index is not read: every block has rsBlockData codewords.
    return rsBlockData;
  }

  public int getInterleaveCount() {
    // Integer division; for example, capacity 114 with 57 codewords per block gives 2 blocks.
    return dataCapacity / rsBlockData;
  }

  /** The smallest symbol of the given shape and size bounds that holds dataCodewords; throws if none does. */
  public static SymbolInfo lookup(int dataCodewords, SymbolShapeHint shape, Dimension min, Dimension max) {
    // The final true makes ZXing throw when no size fits. The shape is matched by enum constant
    // name, and a null min or max leaves that bound open.
    com.google.zxing.datamatrix.encoder.SymbolInfo found = com.google.zxing.datamatrix.encoder.SymbolInfo.lookup(
        dataCodewords, com.google.zxing.datamatrix.encoder.SymbolShapeHint.valueOf(shape.name()),
        min == null ? null : new com.google.zxing.Dimension(min.width, min.height),
        max == null ? null : new com.google.zxing.Dimension(max.width, max.height), true);
    // The size with data capacity 1558 is answered by SymbolInfoLarge instead of the fields built
    // below.
    if (found.getDataCapacity() == 1558) {
      return new SymbolInfoLarge();
    }
    // Regions per row and per column: a data area 32 wide with regions 16 wide gives 2 across, and
    // 2 across by 2 down makes dataRegions 4.
    int across = found.getSymbolDataWidth() / found.matrixWidth;
    int down = found.getSymbolDataHeight() / found.matrixHeight;
    // rectangular is true when the symbol's width and height differ; both block lengths are read
    // from block 1.
    return new SymbolInfo(found.getSymbolWidth() != found.getSymbolHeight(), found.getDataCapacity(),
        found.getErrorCodewords(), found.matrixWidth, found.matrixHeight, across * down,
        found.getDataLengthForInterleavedBlock(1), found.getErrorLengthForInterleavedBlock(1));
  }
}
