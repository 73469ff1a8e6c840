/*
 * Static shortcuts for building vector icons and composable layouts. Most append a fixed run of
 * commands to an existing or fresh PathBuilder, mixing absolute targets (moveTo, lineTo,
 * horizontalLineTo, verticalLineTo) with offsets from the current point (the Relative calls).
 * Those ending in close finish the subpath, and some then return the builder's node list. The rest
 * wrap single Compose, media3 logging or SQLite calls. The class holds no state of its own.
 */
package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.foundation.text.selection.BaseTextPreparedSelection;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.unit.Dp;
import androidx.media3.common.util.Log;
import androidx.sqlite.SQLite;

import java.util.List;

import kotlin.KotlinNothingValueException;
import kotlin.jvm.functions.Function2;

public abstract class PathAndIconHelpers {
    /**
     * Closes the current subpath and starts another at (f, f2), then goes to absolute y f3 and
     * across by f4. With (2, 3, 10, 5) the new subpath runs (2,3), (2,10), (7,10).
     */
    public static void closeMoveVerticalHorizontal(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.close();
        pathBuilder.moveTo(f, f2);
        pathBuilder.verticalLineTo(f3);
        pathBuilder.horizontalLineToRelative(f4);
    }

    /**
     * Adds a relative line and closes that subpath, then moves to absolute (f3, f4), so the next
     * command starts a new subpath there.
     */
    public static void relativeLineCloseMoveTo(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.lineToRelative(f, f2);
        pathBuilder.close();
        pathBuilder.moveTo(f3, f4);
    }

    /**
     * Two relative lines, then close. From a subpath starting at (0,0), the arguments (4, 0, 0, 4)
     * trace (4,0), then (4,4), then back to (0,0).
     */
    public static void relativeLinesClose(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.lineToRelative(f, f2);
        pathBuilder.lineToRelative(f3, f4);
        pathBuilder.close();
    }

    /**
     * All three steps are offsets from the current point: across by f, then by (f2, f3), then down
     * by f4.
     */
    public static void horizontalRelativeLineVerticalRelative(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.lineToRelative(f2, f3);
        pathBuilder.verticalLineToRelative(f4);
    }

    /**
     * Computes i*i2 + i3 + i4 in int arithmetic, where overflow wraps by Java rules. For example,
     * (3, 4, 5, 6) gives 23.
     */
    public static int multiplyAddInts(int i, int i2, int i3, int i4) {
        return (i * i2) + i3 + i4;
    }

    /**
     * Calls resetCachedX on the selection's state first, then returns the length of the
     * selection's text.
     */
    public static int resetSelectionLength(BaseTextPreparedSelection baseTextPreparedSelection) {
        baseTextPreparedSelection.getState().resetCachedX();
        return baseTextPreparedSelection.getText$foundation().length();
    }

    /**
     * Reads the aggregate child kind set from the head node of the layout node's modifier chain.
     */
    public static int aggregateChildKindSet(LayoutNode layoutNode) {
        return layoutNode.getNodes$ui().getHead$ui().getAggregateChildKindSet$ui();
    }

    /**
     * Clips the modifier to a shape whose corners all use radius f, taken as dp.
     */
    public static Modifier clipRoundedCorner(Modifier modifier, float f) {
        return ClipKt.clip(modifier, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(f)));
    }

    /**
     * Builds a fresh, open path: it starts at (f, f2), goes to absolute y f3, then across by f4.
     */
    public static PathBuilder buildVerticalHorizontalPath(float f, float f2, float f3, float f4) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(f, f2);
        pathBuilder.verticalLineTo(f3);
        pathBuilder.horizontalLineToRelative(f4);
        return pathBuilder;
    }

    /**
     * With (1, 1, 4, 6, -2) the points are (1,1), (1,5), (6,5), (6,3); f4 is an absolute x, while
     * f3 and f5 are vertical offsets.
     */
    public static PathBuilder buildVerticalRelativePath(float f, float f2, float f3, float f4, float f5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(f, f2);
        pathBuilder.verticalLineToRelative(f3);
        pathBuilder.horizontalLineTo(f4);
        pathBuilder.verticalLineToRelative(f5);
        return pathBuilder;
    }

    /**
     * Adds a relative line and a relative horizontal line, closes the subpath, and returns the
     * builder's nodes.
     */
    public static List closedPathNodes(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.lineToRelative(f, f2);
        pathBuilder.horizontalLineToRelative(f3);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Here f2 and f4 are absolute y positions while f and f3 are horizontal offsets; the path is
     * closed before the nodes are returned.
     */
    public static List closedPathNodesVertical(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.verticalLineTo(f2);
        pathBuilder.horizontalLineToRelative(f3);
        pathBuilder.verticalLineTo(f4);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * The returned exception lets a caller write throw on the result; the return line is reached
     * only if the SQLite helper returns normally.
     */
    public static KotlinNothingValueException throwSqlException(int i, String str) {
        SQLite.throwSQLiteException(i, str);
        return new KotlinNothingValueException();
    }

    /**
     * Sets the composite key hash through the first composer and reconciles the deactivated-node
     * assertion through the second. It returns the modifier setter for the caller to apply next.
     */
    public static Function2 updateNodeSetters(ComposeUiNode.Companion companion, Composer composer, Integer num, Composer composer2) {
        Updater.set_impl_2(composer, num, companion.getSetCompositeKeyHash());
        Updater.reconcile_impl(composer2, companion.getApplyOnDeactivatedNodeAssertion());
        return companion.getSetModifier();
    }

    /**
     * Emits a Spacer whose height is f, taken as dp, with the caller's changed flags.
     */
    public static void heightSpacer(float f, Modifier.Companion companion, Composer composer, int i) {
        SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(f)), composer, i);
    }

    /**
     * The message is str with i appended, tagged str2; for example (7, "count=", tag) logs
     * "count=7".
     */
    public static void logWarning(int i, String str, String str2) {
        Log.w(str2, new StringBuilder(str).append(i).toString());
    }

    /**
     * Absolute x f, down by f2, then absolute x f3, so f and f3 are positions and f2 is an offset.
     */
    public static void horizontalVerticalSegments(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.horizontalLineTo(f);
        pathBuilder.verticalLineToRelative(f2);
        pathBuilder.horizontalLineTo(f3);
    }

    /**
     * Down by f, across to absolute x f2, then a line offset by (f3, f4).
     */
    public static void verticalHorizontalLineSegments(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.verticalLineToRelative(f);
        pathBuilder.horizontalLineTo(f2);
        pathBuilder.lineToRelative(f3, f4);
    }

    /**
     * Runs the content lambda with the composer and flags, then calls endNode so the node is
     * closed after everything the content emitted. It returns whether a composition trace is in
     * progress.
     */
    public static boolean invokeEndNode(Composer composer, int i, Function2 function2) {
        function2.invoke(composer, Integer.valueOf(i));
        composer.endNode();
        return ComposerKt.isTraceInProgress();
    }

    /**
     * Fresh builder; from (0, 0) the arguments (3, 5, 2) give (3,0), (3,5), (5,5).
     */
    public static PathBuilder buildStepPath(float f, float f2, float f3, float f4, float f5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(f, f2);
        pathBuilder.horizontalLineToRelative(f3);
        pathBuilder.verticalLineTo(f4);
        pathBuilder.horizontalLineToRelative(f5);
        return pathBuilder;
    }

    /**
     * A relative vertical line and a relative line, then close and return the nodes.
     */
    public static List closedVerticalLinePathNodes(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.verticalLineToRelative(f);
        pathBuilder.lineToRelative(f2, f3);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * From (1,1), the arguments (4, 2, 3, 0) trace (1,4), (3,4), (3,7), (0,7), then close back to
     * the subpath start.
     */
    public static List closedZigzagPathNodes(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.verticalLineTo(f);
        pathBuilder.horizontalLineToRelative(f2);
        pathBuilder.verticalLineToRelative(f3);
        pathBuilder.horizontalLineTo(f4);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Absolute x, relative y, absolute x, then close; nothing is returned, so the caller keeps
     * using the builder.
     */
    public static void closedHorizontalPath(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.horizontalLineTo(f);
        pathBuilder.verticalLineToRelative(f2);
        pathBuilder.horizontalLineTo(f3);
        pathBuilder.close();
    }

    /**
     * A relative line, a relative horizontal line, then absolute y f4.
     */
    public static void lineHorizontalVerticalSegments(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.lineToRelative(f, f2);
        pathBuilder.horizontalLineToRelative(f3);
        pathBuilder.verticalLineTo(f4);
    }

    /**
     * Like invokeEndNode, but it leaves the current node open.
     */
    public static boolean invokeTraced(Composer composer, int i, Function2 function2) {
        function2.invoke(composer, Integer.valueOf(i));
        return ComposerKt.isTraceInProgress();
    }

    /**
     * All three targets are absolute: x f, y f2, then x f3.
     */
    public static void horizontalVerticalHorizontal(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.horizontalLineTo(f);
        pathBuilder.verticalLineTo(f2);
        pathBuilder.horizontalLineTo(f3);
    }

    /**
     * Absolute line to (f, f2), then across by f3 and down by f4 from there.
     */
    public static void lineHorizontalVerticalRelative(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.lineTo(f, f2);
        pathBuilder.horizontalLineToRelative(f3);
        pathBuilder.verticalLineToRelative(f4);
    }

    /**
     * Offsets the current point by f across and f2 down, closes the subpath, then starts a new one
     * at absolute (f3, f4).
     */
    public static void closeMoveToRelative(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.verticalLineToRelative(f2);
        pathBuilder.close();
        pathBuilder.moveTo(f3, f4);
    }

    /**
     * Three relative steps, then absolute x f4, then close.
     */
    public static void verticalRelativeZigzagClose(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.verticalLineToRelative(f);
        pathBuilder.horizontalLineToRelative(f2);
        pathBuilder.verticalLineToRelative(f3);
        pathBuilder.horizontalLineTo(f4);
        pathBuilder.close();
    }

    /**
     * Absolute x f, a relative line (f2, f3), then absolute x f4.
     */
    public static void horizontalLineRelativeHorizontal(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineTo(f);
        pathBuilder.lineToRelative(f2, f3);
        pathBuilder.horizontalLineTo(f4);
    }
}
