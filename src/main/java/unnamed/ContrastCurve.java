/*
 * Holds four values pinned at contrast levels -1, 0, 0.5 and 1. valueAt maps any level onto a
 * piecewise-linear curve through them and clamps outside that range. equals, hashCode and toString
 * all cover the same four fields.
 */
package unnamed;

public final class ContrastCurve {
    public final double low;
    public final double normal;
    public final double medium;
    public final double high;

    public ContrastCurve(double low, double normal, double medium, double high) {
        this.low = low;
        this.normal = normal;
        this.medium = medium;
        this.high = high;
    }

    // Linearly interpolates between the values at contrast levels -1, 0, 0.5 and 1.
    public final double valueAt(double contrastLevel) {
        // Levels at or below -1 clamp to low.
        if (contrastLevel <= -1.0) {
            return low;
        }
        if (contrastLevel < 0.0) {
            // Here t runs from 0 at -1 to 1 at 0. For example, -0.5 gives t = 0.5, so the result
            // is halfway between low and normal.
            double t = (contrastLevel - -1.0) / 1.0;
            return (normal * t) + (low * (1.0 - t));
        }
        if (contrastLevel < 0.5) {
            double t2 = (contrastLevel - 0.0) / 0.5;
            return (medium * t2) + (normal * (1.0 - t2));
        }
        if (contrastLevel < 1.0) {
            // For example, 0.75 gives t3 = (0.75 - 0.5) / 0.5 = 0.5, so the result is halfway
            // between medium and high.
            double t3 = (contrastLevel - 0.5) / 0.5;
            return (high * t3) + (medium * (1.0 - t3));
        }
        // Levels of 1 or more clamp to high. A NaN level fails every comparison above, so it also
        // lands here.
        return high;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContrastCurve)) {
            return false;
        }
        ContrastCurve that = (ContrastCurve) other;
        // Double.compare treats NaN as equal to itself and tells 0.0 from -0.0, unlike ==. This
        // keeps equals consistent with Double.hashCode.
        if (Double.compare(this.low, that.low) != 0) {
            return false;
        }
        if (Double.compare(this.normal, that.normal) != 0) {
            return false;
        }
        if (Double.compare(this.medium, that.medium) != 0) {
            return false;
        }
        return Double.compare(this.high, that.high) == 0;
    }

    @Override
    public final int hashCode() {
        // Uses a base-31 polynomial over low, normal, medium and high, in that order.
        return Double.hashCode(this.high) + ((Double.hashCode(this.medium) + ((Double.hashCode(this.normal) + (Double.hashCode(this.low) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "ContrastCurve(low=" + this.low + ", normal=" + this.normal + ", medium=" + this.medium + ", high=" + this.high + ")";
    }
}
