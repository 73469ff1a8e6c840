/*
 * Converts between encoded and linear values with a power curve set by gamma. toLinear uses gamma
 * as the exponent and encode uses 1/gamma, both computed in double and then narrowed to float.
 */
package unnamed;

public final class GammaTransferFunction implements HalfFloatCodec2 {
    public final double gamma;

    public GammaTransferFunction(double gamma) {
        this.gamma = gamma;
    }

    @Override // unnamed.HalfFloatCodec2
    public final float encode(float x) {
        // With gamma 2.0 the exponent is 0.5; gamma 0 gives an exponent of positive infinity under
        // Java double division.
        return (float) HtmlEscaper.pow(x, 1.0d / this.gamma);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Double.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, which matches
        // Double.hashCode below.
        return (obj instanceof GammaTransferFunction) && Double.compare(this.gamma, ((GammaTransferFunction) obj).gamma) == 0;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.gamma);
    }

    @Override // unnamed.HalfFloatCodec2
    public final float toLinear(float x) {
        return (float) HtmlEscaper.pow(x, this.gamma);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GammaTransferFunctions(gamma=");
        sb.append(this.gamma);
        sb.append(')');
        return sb.toString();
    }
}
