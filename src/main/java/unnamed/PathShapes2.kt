/*
 * Groups short, fixed runs of Compose PathBuilder commands so a vector shape can be built with one
 * call per run, plus a few hash-mixing, string-joining and canvas-restoring helpers. Most path
 * helpers append to a builder the caller already holds, so calls must be made in drawing order on
 * that same builder. The newMoveTo variants instead create a fresh builder, open a subpath with
 * moveTo and return it so other helpers can continue it. Each name spells its command order: H, V
 * and Line are horizontal, vertical and straight segments, Rel means an offset from the current
 * point, and Close ends the subpath.
 */
package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import com.materialkolor.ktx.getColor
import kotlin.jvm.internal.InlineMarker

/** Shared path-building, hashing and string helpers. */
object PathShapes2 {
    /**
     * Draws a relative horizontal step, then a line to absolute (x, y), then a second relative
     * step measured from (x, y). From (2, 3) with dx 4, x 10, y 10 and dx2 -1, the pen visits (6,
     * 3) and (10, 10) and ends at (9, 10).
     */
    @JvmStatic
    fun hRelLineToHRel(
        pathBuilder: PathBuilder,
        dx: Float,
        x: Float,
        y: Float,
        dx2: Float,
    ) {
        pathBuilder.horizontalLineToRelative(dx)
        pathBuilder.lineTo(x, y)
        pathBuilder.horizontalLineToRelative(dx2)
    }

    /**
     * Only dx is relative, and it is measured from the new absolute x. The other three sides are
     * absolute. close() then draws straight back to the subpath start.
     */
    @JvmStatic
    fun hToVToHRelVToClose(
        pathBuilder: PathBuilder,
        x: Float,
        y: Float,
        dx: Float,
        y2: Float,
    ) {
        pathBuilder.horizontalLineTo(x)
        pathBuilder.verticalLineTo(y)
        pathBuilder.horizontalLineToRelative(dx)
        pathBuilder.verticalLineTo(y2)
        pathBuilder.close()
    }

    /**
     * Starts a new subpath at (x, y) without closing the previous one. It then draws an L: across
     * to x2 at height y, then vertically to y2.
     */
    @JvmStatic
    fun moveToHToVTo(
        pathBuilder: PathBuilder,
        x: Float,
        y: Float,
        x2: Float,
        y2: Float,
    ) {
        pathBuilder.moveTo(x, y)
        pathBuilder.horizontalLineTo(x2)
        pathBuilder.verticalLineTo(y2)
    }

    /**
     * Closing before the move seals the previous shape, so the jump to (x, y) draws nothing. With
     * x 1, y 2, x2 5 and dy 3, the new subpath ends at (5, 5).
     */
    @JvmStatic
    fun closeMoveToHToVRel(
        pathBuilder: PathBuilder,
        x: Float,
        y: Float,
        x2: Float,
        dy: Float,
    ) {
        pathBuilder.close()
        pathBuilder.moveTo(x, y)
        pathBuilder.horizontalLineTo(x2)
        pathBuilder.verticalLineToRelative(dy)
    }

    /**
     * Scales the distance from origin and shifts the result by offset. Value 5, origin 2, scale 3
     * and offset 1 give (5 - 2) * 3 + 1 = 10. A scale of 0 maps every value to offset.
     */
    @JvmStatic
    fun scaleAndOffset(
        value: Float,
        origin: Float,
        scale: Float,
        offset: Float,
    ): Float = (value - origin) * scale + offset

    /**
     * Performs one step of a running hash: it adds the float's bit-based hashCode, then
     * multiplies, and Int overflow wraps silently. Value 0f, hash 7 and multiplier 31 give 217.
     */
    @JvmStatic
    fun mixFloatHash(
        value: Float,
        hash: Int,
        multiplier: Int,
    ): Int = (value.hashCode() + hash) * multiplier

    /**
     * Performs the same step for a Boolean, whose hashCode is 1231 for true and 1237 for false. So
     * true with hash 0 and multiplier 31 gives 38161. Here the value comes last, while
     * mixFloatHash takes it first.
     */
    @JvmStatic
    fun mixBooleanHash(
        hash: Int,
        multiplier: Int,
        value: Boolean,
    ): Int = (value.hashCode() + hash) * multiplier

    /**
     * Walks the whole chain on every call, with nothing cached here: provider, then roles, then
     * the entry for key and spec, then a dynamic color evaluated against scheme.
     */
    @JvmStatic
    fun resolveColor(
        source: ThemeSource,
        key: PaletteKey,
        spec: ToneSpec,
        scheme: ThemeScheme,
    ) = source.provider().roles().resolve(key, spec).asDynamicColor().getColor(scheme)

    /**
     * Returns a new builder. From (0, 0) with dx 4, lineDx 2 and lineDy 3, it visits (4, 0) and
     * ends at (6, 3).
     */
    @JvmStatic
    fun newMoveToHRelLineRel(
        x: Float,
        y: Float,
        dx: Float,
        lineDx: Float,
        lineDy: Float,
    ): PathBuilder {
        val pathBuilder = PathBuilder()
        pathBuilder.moveTo(x, y)
        pathBuilder.horizontalLineToRelative(dx)
        pathBuilder.lineToRelative(lineDx, lineDy)
        return pathBuilder
    }

    /**
     * The output order differs from the parameter order: prefix, first, middle, second, suffix.
     * First 3, prefix "(", second 4, middle "," and suffix ")" give "(3,4)".
     */
    @JvmStatic
    fun joinTwoInts(
        first: Int,
        prefix: String,
        second: Int,
        middle: String,
        suffix: String,
    ): String = StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString()

    /**
     * Returns the builder rather than a String, so the caller can keep appending before calling
     * toString.
     */
    @JvmStatic
    fun concatToBuilder(
        text: String,
        part1: String,
        part2: String,
        part3: String,
        part4: String,
    ): StringBuilder = StringBuilder(text).append(part1).append(part2).append(part3).append(part4)

    /**
     * Closes the subpath and then hands back the builder's node list, so it fits as the last step
     * before the path is used.
     */
    @JvmStatic
    fun vRelHToCloseNodes(
        pathBuilder: PathBuilder,
        dy: Float,
        x: Float,
    ): List<PathNode> {
        pathBuilder.verticalLineToRelative(dy)
        pathBuilder.horizontalLineTo(x)
        pathBuilder.close()
        return pathBuilder.nodes
    }

    /**
     * Must follow a canvas.save on the same context, and size should be the value recorded before
     * the caller changed it. The two marker ints are passed to InlineMarker unchanged around the
     * restore.
     */
    @JvmStatic
    fun restoreCanvasAndSize(
        startMarker: Int,
        context: DrawContext,
        size: Size,
        endMarker: Int,
    ) {
        InlineMarker.finallyStart(startMarker)
        context.canvas.restore()
        context.size = size
        InlineMarker.finallyEnd(endMarker)
    }

    /**
     * From (1, 1) with dx 2, lineDx 0 and lineDy 3, it visits (3, 1) and (3, 4), then closes back
     * to the subpath start.
     */
    @JvmStatic
    fun hRelLineRelClose(
        pathBuilder: PathBuilder,
        dx: Float,
        lineDx: Float,
        lineDy: Float,
    ) {
        pathBuilder.horizontalLineToRelative(dx)
        pathBuilder.lineToRelative(lineDx, lineDy)
        pathBuilder.close()
    }

    /**
     * Goes vertical first, and both targets are absolute. y2 comes before x2 among the parameters,
     * matching the drawing order.
     */
    @JvmStatic
    fun closeMoveToVToHTo(
        pathBuilder: PathBuilder,
        x: Float,
        y: Float,
        y2: Float,
        x2: Float,
    ) {
        pathBuilder.close()
        pathBuilder.moveTo(x, y)
        pathBuilder.verticalLineTo(y2)
        pathBuilder.horizontalLineTo(x2)
    }

    /**
     * Mutates sb in place and returns nothing.
     */
    @JvmStatic
    fun appendFour(
        sb: StringBuilder,
        part1: String,
        part2: String,
        part3: String,
        part4: String,
    ) {
        sb.append(part1)
        sb.append(part2)
        sb.append(part3)
        sb.append(part4)
    }

    /**
     * Leaves the pen at (x2, y2 + dy) in a new, open builder.
     */
    @JvmStatic
    fun newMoveToLineToVRel(
        x: Float,
        y: Float,
        x2: Float,
        y2: Float,
        dy: Float,
    ): PathBuilder {
        val pathBuilder = PathBuilder()
        pathBuilder.moveTo(x, y)
        pathBuilder.lineTo(x2, y2)
        pathBuilder.verticalLineToRelative(dy)
        return pathBuilder
    }

    /**
     * Leaves the pen at (x, y2) on a fresh, open subpath.
     */
    @JvmStatic
    fun closeMoveToVTo(
        pathBuilder: PathBuilder,
        x: Float,
        y: Float,
        y2: Float,
    ) {
        pathBuilder.close()
        pathBuilder.moveTo(x, y)
        pathBuilder.verticalLineTo(y2)
    }

    @JvmStatic
    fun vRelHRelLineTo(
        pathBuilder: PathBuilder,
        dy: Float,
        dx: Float,
        x: Float,
        y: Float,
    ) {
        pathBuilder.verticalLineToRelative(dy)
        pathBuilder.horizontalLineToRelative(dx)
        pathBuilder.lineTo(x, y)
    }

    /**
     * After the close, the move makes the next command start a new subpath at (moveX, moveY).
     */
    @JvmStatic
    fun hRelVToCloseMoveTo(
        pathBuilder: PathBuilder,
        dx: Float,
        y: Float,
        moveX: Float,
        moveY: Float,
    ) {
        pathBuilder.horizontalLineToRelative(dx)
        pathBuilder.verticalLineTo(y)
        pathBuilder.close()
        pathBuilder.moveTo(moveX, moveY)
    }

    /**
     * Mixes coordinate modes: x is absolute, dy is relative, dx is relative to x, and y is
     * absolute, followed by a close.
     */
    @JvmStatic
    fun hToVRelHRelVToClose(
        pathBuilder: PathBuilder,
        x: Float,
        dy: Float,
        dx: Float,
        y: Float,
    ) {
        pathBuilder.horizontalLineTo(x)
        pathBuilder.verticalLineToRelative(dy)
        pathBuilder.horizontalLineToRelative(dx)
        pathBuilder.verticalLineTo(y)
        pathBuilder.close()
    }

    @JvmStatic
    fun hRelVRelHRelVToClose(
        pathBuilder: PathBuilder,
        dx: Float,
        dy: Float,
        dx2: Float,
        y: Float,
    ) {
        pathBuilder.horizontalLineToRelative(dx)
        pathBuilder.verticalLineToRelative(dy)
        pathBuilder.horizontalLineToRelative(dx2)
        pathBuilder.verticalLineTo(y)
        pathBuilder.close()
    }

    @JvmStatic
    fun hToVToCloseMoveTo(
        pathBuilder: PathBuilder,
        x: Float,
        y: Float,
        moveX: Float,
        moveY: Float,
    ) {
        pathBuilder.horizontalLineTo(x)
        pathBuilder.verticalLineTo(y)
        pathBuilder.close()
        pathBuilder.moveTo(moveX, moveY)
    }

    /**
     * From x 1, y 1 with dx 3, y2 5 and x2 0, it visits (4, 1) and (4, 5) and ends at (0, 5).
     */
    @JvmStatic
    fun newMoveToHRelVToHTo(
        x: Float,
        y: Float,
        dx: Float,
        y2: Float,
        x2: Float,
    ): PathBuilder {
        val pathBuilder = PathBuilder()
        pathBuilder.moveTo(x, y)
        pathBuilder.horizontalLineToRelative(dx)
        pathBuilder.verticalLineTo(y2)
        pathBuilder.horizontalLineTo(x2)
        return pathBuilder
    }

    /**
     * The vertical step keeps the current x. The line then runs diagonally to (x, y2) before
     * closing.
     */
    @JvmStatic
    fun vToLineToClose(
        pathBuilder: PathBuilder,
        y: Float,
        x: Float,
        y2: Float,
    ) {
        pathBuilder.verticalLineTo(y)
        pathBuilder.lineTo(x, y2)
        pathBuilder.close()
    }

    /**
     * Ends at (x + dx, y + dy) on the new subpath.
     */
    @JvmStatic
    fun closeMoveToVRelHRel(
        pathBuilder: PathBuilder,
        x: Float,
        y: Float,
        dy: Float,
        dx: Float,
    ) {
        pathBuilder.close()
        pathBuilder.moveTo(x, y)
        pathBuilder.verticalLineToRelative(dy)
        pathBuilder.horizontalLineToRelative(dx)
    }

    /**
     * Draws a staircase in a new builder and ends at (x3, y2), open.
     */
    @JvmStatic
    fun newMoveToHToVToHTo(
        x: Float,
        y: Float,
        x2: Float,
        y2: Float,
        x3: Float,
    ): PathBuilder {
        val pathBuilder = PathBuilder()
        pathBuilder.moveTo(x, y)
        pathBuilder.horizontalLineTo(x2)
        pathBuilder.verticalLineTo(y2)
        pathBuilder.horizontalLineTo(x3)
        return pathBuilder
    }

    @JvmStatic
    fun vRelHRelLineToClose(
        pathBuilder: PathBuilder,
        dy: Float,
        dx: Float,
        x: Float,
        y: Float,
    ) {
        pathBuilder.verticalLineToRelative(dy)
        pathBuilder.horizontalLineToRelative(dx)
        pathBuilder.lineTo(x, y)
        pathBuilder.close()
    }

    @JvmStatic
    fun lineToCloseMoveTo(
        pathBuilder: PathBuilder,
        x: Float,
        y: Float,
        moveX: Float,
        moveY: Float,
    ) {
        pathBuilder.lineTo(x, y)
        pathBuilder.close()
        pathBuilder.moveTo(moveX, moveY)
    }

    /**
     * Only the last step is relative, so it ends at (x + dx, y2), and the subpath stays open.
     */
    @JvmStatic
    fun vToHToVToHRel(
        pathBuilder: PathBuilder,
        y: Float,
        x: Float,
        y2: Float,
        dx: Float,
    ) {
        pathBuilder.verticalLineTo(y)
        pathBuilder.horizontalLineTo(x)
        pathBuilder.verticalLineTo(y2)
        pathBuilder.horizontalLineToRelative(dx)
    }
}
