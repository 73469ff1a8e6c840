/*
 * Declares three constants in this order, so their ordinals run from 0 to 2.
 */
package unnamed;

public enum AsciiEscapeMode {
    PURE_ASCII,
    ESC_ASCII,
    HIGHBYTE
}
