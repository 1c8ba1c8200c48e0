/*
 * Shape constraints passed to symbol lookup; EncoderContext starts with FORCE_NONE.
 */
package datamatrix.encoder;

public enum SymbolShapeHint {
    FORCE_NONE,
    FORCE_SQUARE,
    FORCE_RECTANGLE
}
