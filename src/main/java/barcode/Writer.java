/*
 * Contract for rendering text into a BitGrid of the requested barcode format and size, with an
 * optional hints table.
 */
package barcode;

import java.util.Hashtable;

import com.google.zxing.BarcodeFormat;

import grid.BitGrid;

public interface Writer {
    BitGrid encode(String contents, BarcodeFormat format, int width, int height, Hashtable hints);
}
