/*
 * Static helpers that append fixed sequences of PathBuilder commands and build short strings with
 * StringBuilder, plus one layout offset helper and one unsigned multiply. The start methods create
 * a new builder and return it for further commands. The append methods extend a builder passed in,
 * and the close methods end the current subpath and sometimes return the builder's node list.
 * Relative commands move from the current point, while absolute ones set a coordinate. The same
 * arguments can therefore produce different shapes depending on which helper is used.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.IntOffset;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.ULong;

public abstract class PathShapes {



    // Unsigned multiplication; the bit pattern matches the signed product.
    public static long multiplyULong(long val, long multiplier) {
        // Overflow wraps modulo 2^64. For example, -1L (the unsigned maximum) times 2 gives -2L,
        // which read as unsigned is the maximum minus 1.
        return ULong.constructor_impl(ULong.constructor_impl(val) * multiplier);
    }


    /**
     * Reports the placeable to the placement scope, then returns baseOffset shifted by the
     * reference placeable's apparent-to-real offset. The reference placeable can differ from the
     * one being reported.
     */
    public static long placeWithOffset(Placeable.PlacementScope placementScope, Placeable placeable, Placeable referencePlaceable, long baseOffset) {
        placementScope.handleMotionFrameOfReferencePlacement(placeable);
        return IntOffset.plus_qkQi6aY(baseOffset, Placeable._access$getApparentToRealOffset_nOcc_ac(referencePlaceable));
    }


    /**
     * Moves vertically by y1 relative to the current point, then draws a line to the absolute
     * point (x, y), then a line to the absolute x2 at the same y.
     */
    public static void appendVerticalRelLineHorizontal(PathBuilder pathBuilder, float y1, float x, float y, float x2) {
        pathBuilder.verticalLineToRelative(y1);
        pathBuilder.lineTo(x, y);
        pathBuilder.horizontalLineTo(x2);
    }


    public static void appendLineVerticalRelHorizontal(PathBuilder pathBuilder, float x, float y1, float y2, float x2) {
        pathBuilder.lineTo(x, y1);
        pathBuilder.verticalLineToRelative(y2);
        pathBuilder.horizontalLineTo(x2);
    }


    /**
     * Mixes relative and absolute commands. Starting at (0,0) with y1=5, x1=10, y2=2, x2=3, the
     * path passes through (0,5), (10,5) and (10,2), and ends at (13,2).
     */
    public static void appendVerticalRelHorizontalVertical(PathBuilder pathBuilder, float y1, float x1, float y2, float x2) {
        pathBuilder.verticalLineToRelative(y1);
        pathBuilder.horizontalLineTo(x1);
        pathBuilder.verticalLineTo(y2);
        pathBuilder.horizontalLineToRelative(x2);
    }


    public static void appendLineHorizontalRelVertical(PathBuilder pathBuilder, float x1, float y, float x2, float y2) {
        pathBuilder.lineTo(x1, y);
        pathBuilder.horizontalLineToRelative(x2);
        pathBuilder.verticalLineTo(y2);
    }


    /**
     * Produces prefix followed by the decimal value. For example, ("id=", 42) gives "id=42".
     */
    public static String appendStringLong(String prefix, long value) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        return sb.toString();
    }


    /**
     * The prefix comes second in the argument list but first in the output. For example, (5, "a",
     * "b") gives "a5b".
     */
    public static String appendLongString(long value, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }


    /**
     * Returns the builder rather than a String so the caller can keep appending. For example, (2,
     * "(", 3, ",", ")") holds "(2,3)".
     */
    public static StringBuilder appendIntStringInt(int first, String prefix, int second, String middle, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(first);
        sb.append(middle);
        sb.append(second);
        sb.append(suffix);
        return sb;
    }


    /**
     * Appends the RecyclerView's exceptionLabel to the caller's builder, so that builder is
     * changed as well as turned into the returned string.
     */
    public static String appendException(RecyclerView view, StringBuilder sb) {
        sb.append(view.exceptionLabel());
        String string = sb.toString();
        return string;
    }


    public static String appendString(String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(suffix);
        return sb.toString();
    }


    /**
     * Returns prefix + value + suffix as a StringBuilder that is still open for further appends.
     */
    public static StringBuilder appendIntString(int value, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb;
    }


    public static StringBuilder appendStringString(String prefix, String suffix) {
        return new StringBuilder(prefix).append(suffix);
    }


    /**
     * Here x1 and y2 are the relative dx and dy of the diagonal, and x2 is a further relative
     * vertical distance, despite its name.
     */
    public static void appendVerticalLineRelVertical(PathBuilder pathBuilder, float y1, float x1, float y2, float x2) {
        pathBuilder.verticalLineToRelative(y1);
        pathBuilder.lineToRelative(x1, y2);
        pathBuilder.verticalLineToRelative(x2);
    }


    /**
     * Starts a fresh builder at (moveX, moveY) with a vertical line to the absolute lineY. The
     * builder is returned so the caller can keep adding commands.
     */
    public static PathBuilder startVerticalPath(float moveX, float moveY, float lineY) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(moveX, moveY);
        pathBuilder.verticalLineTo(lineY);
        return pathBuilder;
    }


    /**
     * The horizontal step is relative to moveX, while the vertical end is absolute.
     */
    public static PathBuilder startHorizontalRelVerticalPath(float moveX, float moveY, float hLine, float vLine) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(moveX, moveY);
        pathBuilder.horizontalLineToRelative(hLine);
        pathBuilder.verticalLineTo(vLine);
        return pathBuilder;
    }


    public static PathBuilder startVerticalHorizontalVerticalRelPath(float moveX, float moveY, float vLine, float hLine, float vRel) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(moveX, moveY);
        pathBuilder.verticalLineTo(vLine);
        pathBuilder.horizontalLineTo(hLine);
        pathBuilder.verticalLineToRelative(vRel);
        return pathBuilder;
    }


    public static PathBuilder startHorizontalVerticalRelPath(float moveX, float moveY, float hLine, float vRel) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(moveX, moveY);
        pathBuilder.horizontalLineTo(hLine);
        pathBuilder.verticalLineToRelative(vRel);
        return pathBuilder;
    }


    /**
     * The diagonal is relative to the start point, and the horizontal step is relative to where
     * the diagonal ends.
     */
    public static PathBuilder startLineRelHorizontalRelPath(float moveX, float moveY, float lineRelX, float lineRelY, float hLine) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(moveX, moveY);
        pathBuilder.lineToRelative(lineRelX, lineRelY);
        pathBuilder.horizontalLineToRelative(hLine);
        return pathBuilder;
    }


    /**
     * Builds three sides and lets close draw the fourth. With x=0, y=0, dx=10, dy=5 and dx2=-10,
     * the points are (0,0), (10,0), (10,5) and (0,5), and close returns to (0,0) to form a
     * rectangle.
     */
    public static List closeRectPath(float x, float y, float dx, float dy, float dx2) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }


    /**
     * Finishes a caller-built path: an absolute vertical line, a relative horizontal step, another
     * absolute vertical line, then close. The returned list is the builder's accumulated nodes.
     */
    public static List closeVerticalHorizontalRelPath(PathBuilder pathBuilder, float verticalLine, float horizontalLineRel, float vertical2) {
        pathBuilder.verticalLineTo(verticalLine);
        pathBuilder.horizontalLineToRelative(horizontalLineRel);
        pathBuilder.verticalLineTo(vertical2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }


    public static void appendVerticalHorizontalRelVerticalHorizontal(PathBuilder pathBuilder, float y, float dx, float dy, float x) {
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineTo(x);
    }


    /**
     * Draws a line to (x, y), then a vertical line to an absolute y, then closes the subpath back
     * to its start.
     */
    public static List closeLinePath(PathBuilder pathBuilder, float x, float y, float verticalLine) {
        pathBuilder.lineTo(x, y);
        pathBuilder.verticalLineTo(verticalLine);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }


    /**
     * Unlike the List-returning close helpers, this one leaves reading the nodes to the caller.
     */
    public static void closeHorizontalLinePath(PathBuilder pathBuilder, float x, float y, float hLine) {
        pathBuilder.lineTo(x, y);
        pathBuilder.horizontalLineTo(hLine);
        pathBuilder.close();
    }


    public static void closeVerticalHorizontalRelVerticalPath(PathBuilder pathBuilder, float y, float dx, float dy, float x) {
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.close();
    }


    public static List closeHorizontalRelVerticalRelPath(PathBuilder pathBuilder, float dx, float dy, float dx2) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }


    public static List closeHorizontalRelLinePath(PathBuilder pathBuilder, float hRel, float lineX, float lineY) {
        pathBuilder.horizontalLineToRelative(hRel);
        pathBuilder.lineTo(lineX, lineY);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }


    /**
     * Alternates relative horizontal steps with absolute vertical positions before closing.
     */
    public static void closeHorizontalRelVerticalHorizontalPath(PathBuilder pathBuilder, float dx, float y, float dx2, float y2) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineToRelative(dx2);
        pathBuilder.verticalLineTo(y2);
        pathBuilder.close();
    }


    public static void closeHorizontalRelVerticalPath(PathBuilder pathBuilder, float dx, float y, float x, float y2) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineTo(y2);
        pathBuilder.close();
    }


    /**
     * The moveTo after close begins a new subpath at (moveX, moveY), so the next commands appended
     * to this builder start there.
     */
    public static void closeVerticalRelHorizontalMovePath(PathBuilder pathBuilder, float verticalRel, float horizontalLine, float moveX, float moveY) {
        pathBuilder.verticalLineToRelative(verticalRel);
        pathBuilder.horizontalLineTo(horizontalLine);
        pathBuilder.close();
        pathBuilder.moveTo(moveX, moveY);
    }
}
