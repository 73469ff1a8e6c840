/*
 * Value type for an inner shadow's radius, offset and alpha, plus a color and blend mode that
 * never vary; equality, hashing and text form cover all five properties.
 */
package unnamed

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

class InnerShadow(
    val radius: Dp = 24.dp,
    val offset: DpOffset = DpOffset(0.dp, radius),
    val alpha: Float = 1f,
) {
    /**
     * Not a constructor parameter: every instance uses black at 15% opacity, separate from the
     * alpha argument.
     */
    val color: Color = Color.Black.copy(alpha = 0.15f)
    val blendMode: BlendMode = DrawScope.DefaultBlendMode

    companion object {
        // Builds a default-valued shadow when the class is loaded.
        init {
            InnerShadow()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InnerShadow) return false

        if (radius != other.radius) return false
        if (offset != other.offset) return false
        if (color != other.color) return false
        // Float compareTo treats NaN as equal to NaN and 0.0 as unequal to -0.0, which agrees with
        // alpha.hashCode below.
        if (alpha.compareTo(other.alpha) != 0) return false
        if (blendMode != other.blendMode) return false

        return true
    }

    /**
     * Folds the same five properties that equals checks, with multiplier 31.
     */
    override fun hashCode(): Int {
        var result = radius.hashCode()
        result = 31 * result + offset.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + alpha.hashCode()
        result = 31 * result + blendMode.hashCode()
        return result
    }

    override fun toString(): String {
        return "InnerShadow(" +
            "radius=$radius, " +
            "offset=$offset, " +
            "color=$color, " +
            "alpha=$alpha, " +
            "blendMode=$blendMode" +
            ")"
    }
}
