/*
 * Checks GF(256) multiplication and polynomial arithmetic on small hand-worked values, and checks
 * that polynomials over different fields cannot be combined.
 */
package app.galois;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GaloisFieldTest {

  @Test
  public void multiplyReducesByThePrimitive() {
    assertEquals(9, GaloisField.GF_256.multiply(3, 7)); // (x+1)(x^2+x+1) = x^3+1
    // 2·0x80 is x^8, which reduction turns into the primitive without its x^8 term, so these two
    // lines pin GF_256 to 0x11d and GF_256_ALT to 0x12d.
    assertEquals(0x11d ^ 0x100, GaloisField.GF_256.multiply(2, 0x80));
    assertEquals(0x12d ^ 0x100, GaloisField.GF_256_ALT.multiply(2, 0x80));
    assertEquals(0, GaloisField.GF_256.multiply(0, 5));
  }

  @Test
  public void polyAddsAndMultipliesByAMonomial() {
    GaloisPoly p = new GaloisPoly(GaloisField.GF_256, new int[] {1, 2});
    // Coefficients run from the highest degree down: {1,2} is x+2, and adding 3 gives x+(2 XOR 3),
    // which is {1,1}.
    assertArrayEquals(new int[] {1, 1}, p.addOrSubtract(new GaloisPoly(GaloisField.GF_256, new int[] {3})).coefficients);
    // Addition is XOR, so a polynomial plus itself is zero.
    assertTrue(p.addOrSubtract(p).isZero());
    // (x+2)·0x80·x gives 0x80x² + (2·0x80)x + 0, and 2·0x80 reduces to 0x1d.
    assertArrayEquals(new int[] {0x80, 0x1d, 0}, p.multiplyByMonomial(1, 0x80).coefficients);
  }

  @Test(expected = IllegalArgumentException.class)
  public void polysOfDifferentFieldsDoNotAdd() {
    new GaloisPoly(GaloisField.GF_256, new int[] {1}).addOrSubtract(new GaloisPoly(GaloisField.GF_16, new int[] {1}));
  }
}
