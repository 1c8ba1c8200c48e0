/*
 * Builds exponent and logarithm tables for a binary extension field from a reduction polynomial,
 * then multiplies nonzero elements by adding their logarithms modulo size minus one. Several
 * preset fields are created when the class loads. Each instance also keeps a zero polynomial that
 * GaloisPoly returns for products by zero.
 */
package app.galois;

public final class GaloisField {
   public static final GaloisField GF_1024 = new GaloisField(1033, 1024, 1);
   public static final GaloisField GF_16 = new GaloisField(19, 16, 1);
   public static final GaloisField GF_256 = new GaloisField(285, 256, 0);
   public static final GaloisField GF_256_ALT = new GaloisField(301, 256, 1);
   public static final GaloisField GF_4096 = new GaloisField(4201, 4096, 1);
   public static final GaloisField GF_64 = new GaloisField(67, 64, 1);
   public final int firstRoot;
   public final int[] expTable;
   public final int[] logTable;
   public final int primitive;
   public final int size;
   public final GaloisPoly zero;

   public GaloisField(int primitive, int size, int firstRoot) {
      this.primitive = primitive;
      this.size = size;
      this.firstRoot = firstRoot;
      this.expTable = new int[size];
      this.logTable = new int[size];
      int x = 1;

      // expTable[i] holds 2^i. Doubling shifts the value left, and once x reaches size it is XORed
      // with primitive and masked to the field's bits. For example, in GF_16, 8*2=16 and 16^19=3,
      // so expTable[4]=3.
      for (int i = 0; i < size; ++i) {
         expTable[i] = x;
         x *= 2;
         if (x >= size) {
            x = (x ^ primitive) & size - 1;
         }
      }

      // The loop stops before the last entry because the powers wrap back to 1 there, which would
      // overwrite logTable[1]=0. logTable[0] is left at 0, and multiply never reads it.
      for (int i = 0; i < size - 1; ++i) {
         logTable[expTable[i]] = i;
      }

      this.zero = new GaloisPoly(this, new int[]{0});
      new GaloisPoly(this, new int[]{1});
   }

   public final int multiply(int a, int b) {
      // Example in GF_16: 2*8 adds the logs 1+3=4, and expTable[4]=3.
      if (a != 0 && b != 0) {
         return expTable[(logTable[a] + logTable[b]) % (size - 1)];
      }

      return 0;
   }

   @Override
   public final String toString() {
      return "" + Integer.toHexString(primitive) + "" + size + "";
   }
}
