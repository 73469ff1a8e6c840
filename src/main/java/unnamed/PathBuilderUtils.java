/*
 * Static shortcuts that replay fixed sequences of PathBuilder commands, plus small helpers for
 * composition, string building, maps and logging. The path helpers mix absolute commands such as
 * horizontalLineTo, which set one coordinate, with relative ones such as lineToRelative, which
 * offset from the current point. As a result the same numbers draw different segments depending on
 * where the path stands when a helper is called. Helpers that call close end the current subpath.
 * The two that return getNodes hand back the builder's accumulated node list, so they belong at
 * the end of a path.
 */
package unnamed;

import androidx.compose.animation.core.Transition;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.ValueElementSequence;
import androidx.media3.common.util.Log;

import java.util.HashMap;
import java.util.List;

import kotlin.KotlinNothingValueException;

public abstract class PathBuilderUtils {
    /**
     * Offsets by (f, f2), then sets y to f3 and x to f4; from (0,0) with 1, 1, 5, 2 the point goes
     * to (1,1), then (1,5), then (2,5).
     */
    public static void appendLinesAndVerticals(PathBuilder builder, float f, float f2, float f3, float f4) {
        builder.lineToRelative(f, f2);
        builder.verticalLineTo(f3);
        builder.horizontalLineTo(f4);
    }

    /**
     * close draws back to the start of the current subpath after the two relative segments.
     */
    public static void appendVerticalRelativeAndClose(PathBuilder builder, float f, float f2, float f3) {
        builder.verticalLineToRelative(f);
        builder.lineToRelative(f2, f3);
        builder.close();
    }

    /**
     * Finishes one subpath and opens another: close ends the current one, moveTo starts a new one
     * at (f2, f3), and the final vertical line belongs to the new subpath.
     */
    public static void appendVerticalCloseMove(PathBuilder builder, float f, float f2, float f3, float f4) {
        builder.verticalLineTo(f);
        builder.close();
        builder.moveTo(f2, f3);
        builder.verticalLineTo(f4);
    }

    public static void appendRelativeLinesClose(PathBuilder builder, float f, float f2, float f3, float f4) {
        builder.verticalLineToRelative(f);
        builder.lineToRelative(f2, f3);
        builder.verticalLineTo(f4);
        builder.close();
    }

    /**
     * Solves captureText = term*value + targetTextLength*x for x; with 2, 3, 10, 2 it gives (10 -
     * 6) / 2 = 2. A zero divisor yields infinity or NaN in float arithmetic, not an exception.
     */
    public static float solveLinearTerm(float term, float value, float captureText, float targetTextLength) {
        return (captureText - (term * value)) / targetTextLength;
    }

    /**
     * Always allocates a new requester and writes it into the composer's current remembered slot,
     * replacing what was there; callers decide when this should run.
     */
    public static FocusRequester rememberFocusRequester(Composer focusRequester) {
        FocusRequester requester = new FocusRequester();
        focusRequester.updateRememberedValue(requester);
        return requester;
    }

    /**
     * Returns a fresh builder whose current point and subpath start are (x, y).
     */
    public static PathBuilder startPathAt(float x, float y) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        return builder;
    }

    /**
     * Example: 1, 2, 5, 3, 0 moves to (1,2), then visits (5,2), (5,5) and (0,5).
     */
    public static PathBuilder startPathWithSteps(float x, float y, float x2, float y2, float z) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.horizontalLineTo(x2);
        builder.verticalLineToRelative(y2);
        builder.horizontalLineTo(z);
        return builder;
    }

    /**
     * Stores the boolean under value1 in the given sequence, then returns info's property
     * sequence, which need not be the same object as value.
     */
    public static ValueElementSequence addBooleanProperty(boolean key, ValueElementSequence value, String value1, InspectorInfo info) {
        value.set(value1, key);
        return info.getProperties();
    }

    /**
     * The start and end calls stay paired with the same key, so the recorded group structure
     * matches between compositions; the state is read after the group closes.
     */
    public static Object replaceGroupAndGetState(Composer composer, int groupKey, Transition transition) {
        composer.startReplaceGroup(groupKey);
        composer.endReplaceGroup();
        return transition.getCurrentState();
    }

    /**
     * getClass on each of the first four throws NullPointerException for null, acting as a null
     * check; only the fifth sequence is copied into the new builder.
     */
    public static StringBuilder appendNonNullCharSequence(CharSequence left, CharSequence right, CharSequence start, CharSequence middle, CharSequence sb) {
        left.getClass();
        right.getClass();
        start.getClass();
        middle.getClass();
        StringBuilder sb2 = new StringBuilder();
        sb2.append(sb);
        return sb2;
    }

    /**
     * The node list is read after close, so it already includes the closing node.
     */
    public static List closeRelativePathNodes(PathBuilder builder, float f, float f2, float f3) {
        builder.horizontalLineToRelative(f);
        builder.verticalLineToRelative(f2);
        builder.horizontalLineTo(f3);
        builder.close();
        return builder.getNodes();
    }

    public static List reflectiveCurveAndGetNodes(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.reflectiveCurveToRelative(x1, y1, x2, y2);
        builder.close();
        return builder.getNodes();
    }

    /**
     * composeRuntimeError throws, so the return is not normally reached; the exception return type
     * lets a caller write throw around the call so the compiler sees the path end.
     */
    public static KotlinNothingValueException composeRuntimeErrorNothing(String value) {
        ComposerKt.composeRuntimeError(value);
        return new KotlinNothingValueException();
    }

    /**
     * Both ints are boxed; if value and value3 are equal, the second put overwrites the first and
     * only value2 remains.
     */
    public static void putTwoEntries(int key, HashMap map, String value, int value2, String value3) {
        map.put(value, key);
        map.put(value3, value2);
    }

    public static void appendHorizontalVerticalRelative(PathBuilder builder, float horizontal, float vertical, float relativeX) {
        builder.horizontalLineTo(horizontal);
        builder.verticalLineTo(vertical);
        builder.horizontalLineToRelative(relativeX);
    }

    public static void appendRelativeLineClose(PathBuilder builder, float f, float f2, float f3, float f4) {
        builder.horizontalLineToRelative(f);
        builder.lineTo(f2, f3);
        builder.horizontalLineToRelative(f4);
        builder.close();
    }

    /**
     * The measure policy is written through composer and the composition locals through
     * updaterRef, each with the setter the companion supplies.
     */
    public static void setMeasureAndLocals(ComposeUiNode.Companion layoutNode, Composer composer, MeasurePolicy measurePolicy, Composer updaterRef, CompositionLocalMap compositionLocals) {
        Updater.set_impl_2(composer, measurePolicy, layoutNode.getSetMeasurePolicy());
        Updater.set_impl_2(updaterRef, compositionLocals, layoutNode.getSetResolvedCompositionLocals());
    }

    public static void requireNonNullCharSequences(CharSequence left, CharSequence right, CharSequence start) {
        left.getClass();
        right.getClass();
        start.getClass();
    }

    /**
     * The last argument is used as the tag, and the first two are joined with no separator, so
     * "load failed: " and "timeout" log "load failed: timeout".
     */
    public static void logWarning(String message, String throwable, String tag) {
        Log.w(tag, new StringBuilder(message).append(throwable).toString());
    }

    /**
     * Floats use Java's float formatting, so 1.5f, "x", 2f, "y" append "1.5x2.0y".
     */
    public static void appendFloatsAndStrings(StringBuilder builder, float value1, String str, float value2, String str2) {
        builder.append(value1);
        builder.append(str);
        builder.append(value2);
        builder.append(str2);
    }

    /**
     * Differs from appendLineVerticalClose only in its relative vertical step: from (0,0) with 1,
     * 1, 2 this ends at (1,3), that one at (1,2).
     */
    public static void appendLineAndVerticalClose(PathBuilder builder, float x, float y, float y2) {
        builder.lineToRelative(x, y);
        builder.verticalLineToRelative(y2);
        builder.close();
    }

    public static void moveAndVerticalHorizontal(PathBuilder builder, float float1, float float2, float float3, float float4) {
        builder.moveTo(float1, float2);
        builder.verticalLineToRelative(float3);
        builder.horizontalLineTo(float4);
    }

    public static void appendLineVerticalClose(PathBuilder builder, float x, float y, float y2) {
        builder.lineToRelative(x, y);
        builder.verticalLineTo(y2);
        builder.close();
    }

    public static void appendHorizontalRelativeLine(PathBuilder builder, float float1, float float2, float float3, float float4) {
        builder.horizontalLineTo(float1);
        builder.lineToRelative(float2, float3);
        builder.horizontalLineToRelative(float4);
    }

    public static void appendVerticalHorizontalPath(PathBuilder builder, float float1, float float2, float float3) {
        builder.verticalLineTo(float1);
        builder.horizontalLineToRelative(float2);
        builder.verticalLineTo(float3);
    }

    public static void appendVerticalLineAndHorizontal(PathBuilder builder, float float1, float float2, float float3, float float4) {
        builder.verticalLineToRelative(float1);
        builder.lineTo(float2, float3);
        builder.horizontalLineToRelative(float4);
    }

    /**
     * Only the first step is relative; y and then x are set absolutely.
     */
    public static void appendHorizontalVerticalAbsolute(PathBuilder builder, float float1, float float2, float float3) {
        builder.horizontalLineToRelative(float1);
        builder.verticalLineTo(float2);
        builder.horizontalLineTo(float3);
    }

    /**
     * The final lineToRelative offsets from the point reached after the absolute vertical and the
     * relative horizontal steps.
     */
    public static void appendVerticalHorizontalRelative(PathBuilder builder, float v, float i, float i2, float i1) {
        builder.verticalLineTo(v);
        builder.horizontalLineToRelative(i);
        builder.lineToRelative(i2, i1);
    }

    public static void appendVerticalHorizontalVertical(PathBuilder builder, float v, float i, float v1) {
        builder.verticalLineTo(v);
        builder.horizontalLineTo(i);
        builder.verticalLineTo(v1);
    }
}
