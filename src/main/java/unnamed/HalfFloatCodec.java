/*
 * Converts linear float values to and from a base-2 logarithmic code. Encoding switches to a
 * linear toe for very small inputs. Decoding inverts both pieces and returns 65504 for any code at
 * or above MAX_ENCODED.
 */
package unnamed;

import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class HalfFloatCodec implements HalfFloatCodec2 {
    public static final HalfFloatCodec INSTANCE = new HalfFloatCodec();

    public static final double MAX_ENCODED = (MathKt.log2(65504.0) + 9.72) / 17.52;

    // Logarithmic encoding (log2(x) + 9.72) / 17.52 with a linear toe below 2^-15.
    @Override
    public final float encode(float input) {
        // Negative inputs are clamped to 0. A 0 input therefore gives log2(2^-16) = -16 and
        // encodes to (-16 + 9.72) / 17.52 ≈ -0.358. At 2^-15 both branches give -15, so the curve
        // is continuous.
        double log = (input < 0.000030517578125 ? MathKt.log2(RangesKt.coerceAtLeast(input, 0.0F) / 2.0 + 0.0000152587890625) : MathKt.log2(input));
        return (float) ((log + 9.72) / 17.52);
    }

    @Override
    public final float decode(float input) {
        // -0.30137 is the code of 2^-15, so codes below it undo the toe: subtract 2^-16, then
        // double.
        if (input <= -0.3013698630136986) {
            return (float) ((MathUtil.pow(2.0, input * 17.52 - 9.72) - 0.0000152587890625) * 2);
        } else if (input < MAX_ENCODED) {
            return (float) (Math.pow(2.0, input * 17.52 - 9.72));
        }
        return 65504;
    }
}
