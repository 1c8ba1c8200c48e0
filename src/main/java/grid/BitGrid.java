/*
 * Fixed-size grid of byte cells that can be read and written by (x, y) and printed as text.
 */
package grid;

/**
 * Cells live in a byte[height][width], indexed row first, as [y][x].
 */
public final class BitGrid {
    public final int width;
    public final int height;
    public final byte[][] cells;

    public BitGrid(int width, int height) {
        this.width = width;
        this.height = height;
        this.cells = new byte[height][width];
    }

    /**
     * Coordinates outside width or height throw ArrayIndexOutOfBoundsException from the array
     * access.
     */
    public final byte get(int x, int y) { return cells[y][x]; }

    /**
     * The byte cast keeps only the low 8 bits, so 257 is stored as 1 and 255 as -1.
     */
    public final void set(int x, int y, int v) { cells[y][x] = (byte) v; }

    /**
     * Stores a boolean as 1 or 0, the two values toString prints as digits.
     */
    public final void setFlag(int x, int y, boolean v) { cells[y][x] = v ? (byte)1 : (byte)0; }

    @Override
    public final String toString() {
        // Reserves two characters per cell plus two spare; each row also adds a newline, so the
        // builder may still grow.
        StringBuilder sb = new StringBuilder(width * 2 * height + 2);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                byte v = cells[y][x];
                // Cell 1 prints " 1", cell 0 prints " 0", and any other value prints two spaces,
                // so a 2x1 grid holding 1 and 5 gives " 1  " and a newline.
                if (v == 1) sb.append(" 1");
                else if (v == 0) sb.append(" 0");
                else sb.append("  ");
            }
            sb.append('\n');
        }
        return sb.toString();
    }
}
