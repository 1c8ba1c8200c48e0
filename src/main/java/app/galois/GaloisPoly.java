/*
 * Stores a polynomial over a GaloisField as coefficients ordered from the highest degree down to
 * the constant term. Coefficients are normalised so the first one is nonzero unless the polynomial
 * is zero. Addition XORs the coefficients after aligning their constant terms, multiplying by a
 * monomial scales and shifts them, and toString writes each coefficient as a power of a. Every
 * operation builds a new instance and expects both operands to share one field.
 */
package app.galois;

public final class GaloisPoly {
   public final GaloisField field;
   public final int[] coefficients;

   /**
    * An empty array is rejected. Leading zeros are dropped, so {0,0,5,1} is kept as {5,1}, and an
    * all-zero array becomes {0}. This makes coefficients[0] zero only for the zero polynomial,
    * which isZero depends on. When nothing is trimmed, the caller's array is stored as given.
    */
   public GaloisPoly(GaloisField field, int[] coefficients) {
      if (coefficients.length == 0) {
         throw new IllegalArgumentException();
      }

      this.field = field;
      int length = coefficients.length;
      if (length > 1 && coefficients[0] == 0) {
         // drop leading zero coefficients
         int firstNonZero;
         for (firstNonZero = 1; firstNonZero < length; ++firstNonZero) {
            if (coefficients[firstNonZero] != 0) {
               break;
            }
         }

         if (firstNonZero == length) {
            this.coefficients = new int[]{0};
         } else {
            int[] trimmed = new int[length - firstNonZero];
            this.coefficients = trimmed;
            System.arraycopy(coefficients, firstNonZero, trimmed, 0, trimmed.length);
         }
      } else {
         this.coefficients = coefficients;
      }
   }

   /**
    * In a field of characteristic two, addition and subtraction are both XOR. If either operand is
    * zero, the other instance is returned as it is.
    */
   public final GaloisPoly addOrSubtract(GaloisPoly other) {
      if (!field.equals(other.field)) {
         throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
      }
      if (this.isZero()) {
         return other;
      }
      if (other.isZero()) {
         return this;
      }

      int[] larger = coefficients;
      int[] smaller = other.coefficients;
      if (larger.length <= smaller.length) {
         larger = other.coefficients;
         smaller = coefficients;
      }

      int[] sumDiff = new int[larger.length];
      int lengthDiff = larger.length - smaller.length;
      // The high-degree coefficients that only the longer polynomial has are copied unchanged. For
      // example, {1,2,3} plus {4,5} gives {1, 2^4, 3^5} = {1,6,6}.
      System.arraycopy(larger, 0, sumDiff, 0, lengthDiff);

      for (int i = lengthDiff; i < larger.length; ++i) {
         sumDiff[i] = smaller[i - lengthDiff] ^ larger[i];
      }

      return new GaloisPoly(field, sumDiff);
   }

   /**
    * Each coefficient is multiplied in the field, and degree zeros are left at the low end, which
    * raises every exponent by degree. For example, {3,1} times c·x^2 becomes {3c, c, 0, 0} using
    * field products.
    */
   public final GaloisPoly multiplyByMonomial(int degree, int coefficient) {
      if (degree < 0) {
         throw new IllegalArgumentException();
      }
      if (coefficient == 0) {
         return field.zero;
      }

      int[] current = coefficients;
      int length = current.length;
      int[] product = new int[degree + length];

      for (int i = 0; i < length; ++i) {
         product[i] = field.multiply(current[i], coefficient);
      }

      return new GaloisPoly(field, product);
   }

   @Override
   public final String toString() {
      // Terms are written from the highest degree down and zero terms are skipped. A coefficient
      // is written through its log: 1 for power 0, a for power 1, otherwise the power number. The
      // degree is written as x for 1 or as its number otherwise.
      StringBuilder result = new StringBuilder(8 * (coefficients.length - 1));

      for (int degree = coefficients.length - 1; degree >= 0; --degree) {
         int coefficient = coefficients[coefficients.length - 1 - degree];
         if (coefficient != 0) {
            if (coefficient < 0) {
               result.append(" - ");
               coefficient = -coefficient;
            } else if (result.length() > 0) {
               result.append(" + ");
            }

            // A coefficient of 1 is left out on non-constant terms, so only the degree is written.
            if (degree == 0 || coefficient != 1) {
               if (coefficient == 0) {
                  throw new IllegalArgumentException();
               }
               int alphaPower = field.logTable[coefficient];
               if (alphaPower == 0) {
                  result.append('1');
               } else if (alphaPower == 1) {
                  result.append('a');
               } else {
                  result.append("");
                  result.append(alphaPower);
               }
            }

            if (degree != 0) {
               if (degree == 1) {
                  result.append('x');
               } else {
                  result.append("");
                  result.append(degree);
               }
            }
         }
      }

      return result.toString();
   }

   /**
    * A single check is enough because the constructor trims leading zeros.
    */
   public final boolean isZero() {
      return coefficients[0] == 0;
   }
}
