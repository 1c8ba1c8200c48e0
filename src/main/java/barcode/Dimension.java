/*
 * Immutable pair of a non-negative width and height, with value equality and a WIDTHxHEIGHT text
 * form.
 */
package barcode;

public final class Dimension {
    public final int width;
    public final int height;

    public Dimension(int width, int height) {
        // Zero is allowed, but either side being negative throws IllegalArgumentException.
        if (width >= 0 && height >= 0) {
            this.width = width;
            this.height = height;
        } else {
            throw new IllegalArgumentException();
        }
    }

    public boolean equals(Object other) {
        if (other instanceof Dimension) {
            Dimension dimension = (Dimension)other;
            if (this.width == dimension.width && this.height == dimension.height) {
                return true;
            }
        }

        return false;
    }

    public int hashCode() {
        // Example: 3x4 hashes to 3*32713+4 = 98143, and equal pairs always hash equally.
        return this.width * 32713 + this.height;
    }

    public String toString() {
        return this.width + "x" + this.height;
    }
}
