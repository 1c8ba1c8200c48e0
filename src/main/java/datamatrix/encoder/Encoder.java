/*
 * Declares the single operation an encodation mode implements over a shared context.
 */
package datamatrix.encoder;

public interface Encoder {

  void encode(EncoderContext context);

}
