/*
 * Checks that MatrixPlacer.placeUtah writes the eight bits of one codeword into a 4x3 bits array,
 * leaving every cell it does not set at -1.
 */
package datamatrix.encoder;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class MatrixPlacerTest {

  @Test
  public void placeUtahSetsTheEightBitsOfACodeword() {
    MatrixPlacer placer = new MatrixPlacer("\u00b1", 4, 3); // 10110001
    placer.placeUtah(2, 2, 0);
    assertArrayEquals(new byte[] {
        1, 0, -1, -1,
        1, 1, 0, -1,
        0, 0, 1, -1}, placer.bits);
  }
}
