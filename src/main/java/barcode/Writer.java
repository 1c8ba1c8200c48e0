package barcode;

import java.util.Hashtable;

import matrix.BitGrid;

public interface Writer {
    /**
     * hints maps EncodeHint keys to values.
     */
    BitGrid encode(String contents, BarcodeKind format, int width, int height, Hashtable hints);
}
