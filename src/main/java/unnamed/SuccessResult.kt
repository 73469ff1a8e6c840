package unnamed

import androidx.compose.ui.graphics.painter.Painter

/**
 * A successful result.
 *
 * @property painter The [Painter] to draw.
 */
data class SuccessResult(
    override val painter: Painter,
    val result: ResultValue,
) : ImageResult {
    /**
     * Prints Success rather than the class name, so logs read Success(painter=..., result=...).
     */
    override fun toString(): String = "Success(painter=$painter, result=$result)"
}
