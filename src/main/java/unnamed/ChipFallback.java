/*
 * Concrete empty subclass of ChipBase that adds no fields or behavior.
 */
package unnamed;

public final class ChipFallback extends ChipBase {}
