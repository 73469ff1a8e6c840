/*
 * Holds a search bar's configuration and replays it when invoked with a FocusRequester, a
 * PredictiveBackState, a Composer and an int. It calls SearchBarKt.F0 for kind 0 and SearchBarKt.O
 * otherwise. Both targets get the same stored values in the same order, followed by the four
 * invoke arguments, so instances differ only in the member they call.
 */
package unnamed;

import androidx.compose.material3.SearchBarColors;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SearchBarState;
import androidx.compose.material3.internal.PredictiveBackState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class SearchBarContentLambda implements Function4 {
    public final int kind;
    public final SearchBarState searchBarState;
    public final Modifier modifier;
    public final Shape shape;
    public final SearchBarColors colors;
    public final float floatA;
    public final float floatB;
    /**
     * The constructors take the three content functions in different orders but store them by
     * name, so invoke always passes contentFirst, contentSecond and contentThird in that order.
     */
    public final Function2 contentFirst;
    public final Function2 contentSecond;
    public final Function3 contentThird;

    /**
     * Sets kind 0. The Function3 sits eighth here and ninth in the other constructor, and that
     * position decides which overload is chosen, so reordering the arguments at a call site
     * changes the target member.
     */
    public SearchBarContentLambda(
            SearchBarState searchBarState,
            Modifier modifier,
            Shape shape,
            SearchBarColors colors,
            float floatA,
            float floatB,
            Function2 contentFirst,
            Function3 contentThird,
            Function2 contentSecond) {
        this.kind = 0;
        this.searchBarState = searchBarState;
        this.modifier = modifier;
        this.shape = shape;
        this.colors = colors;
        this.floatA = floatA;
        this.floatB = floatB;
        this.contentFirst = contentFirst;
        this.contentThird = contentThird;
        this.contentSecond = contentSecond;
    }

    /**
     * Sets kind 1, with the content parameters in field order.
     */
    public SearchBarContentLambda(
            SearchBarState searchBarState,
            Modifier modifier,
            Shape shape,
            SearchBarColors colors,
            float floatA,
            float floatB,
            Function2 contentFirst,
            Function2 contentSecond,
            Function3 contentThird) {
        this.kind = 1;
        this.searchBarState = searchBarState;
        this.modifier = modifier;
        this.shape = shape;
        this.colors = colors;
        this.floatA = floatA;
        this.floatB = floatB;
        this.contentFirst = contentFirst;
        this.contentSecond = contentSecond;
        this.contentThird = contentThird;
    }

    @Override
    public final Object invoke(Object param1, Object param2, Object param3, Object param4) {
        // The constructors only produce 0 or 1, so the default branch serves kind 1. A null param4
        // throws NullPointerException when unboxed to int.
        return switch (this.kind) {
            case 0 -> SearchBarKt.F0(
                    this.searchBarState,
                    this.modifier,
                    this.shape,
                    this.colors,
                    this.floatA,
                    this.floatB,
                    this.contentFirst,
                    this.contentSecond,
                    this.contentThird,
                    (FocusRequester) param1,
                    (PredictiveBackState) param2,
                    (Composer) param3,
                    (int) param4
            );
            default -> SearchBarKt.O(
                    this.searchBarState,
                    this.modifier,
                    this.shape,
                    this.colors,
                    this.floatA,
                    this.floatB,
                    this.contentFirst,
                    this.contentSecond,
                    this.contentThird,
                    (FocusRequester) param1,
                    (PredictiveBackState) param2,
                    (Composer) param3,
                    (int) param4
            );
        };
    }
}
