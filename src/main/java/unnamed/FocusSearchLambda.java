/*
 * One Function1 class for five callbacks, each needing three or four captured objects plus one
 * int. invoke forwards the captured values, the int index and its own argument to the static
 * function kind selects. Slots are typed Object and cast only in invoke, so the constructor used
 * must store each value where the chosen case reads it. Two typed constructors set kind 1 and kind
 * 2, while the six-argument one accepts any kind.
 */
package unnamed;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.ExposedDropdownMenuKt;
import androidx.compose.material3.WindowBoundsCalculator;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusTargetNode;
import androidx.compose.ui.focus.OneDimensionalFocusSearchKt;
import androidx.compose.ui.focus.TwoDimensionalFocusSearchKt;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.BeyondBoundsLayout;
import androidx.compose.ui.layout.LayoutCoordinates;

import com.github.tvbox.osc.ui.activity.DetailScreensKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class FocusSearchLambda implements Function1 {
    /**
     * Values 0 to 3 select a case; anything else runs the TwoDimensionalFocusSearchKt call.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * The one primitive capture. Its position in the forwarded argument list varies by kind:
     * fourth for kinds 0, 3 and the default, fifth for kind 1, and second for kind 2.
     */
    public final int index;
    public final Object fourth;

    /**
     * Kind 1 constructor. The LazyGridState goes into fourth and the trailing int becomes index,
     * which case 1 passes right after the grid state.
     */
    public FocusSearchLambda(List first, MutableState second, xw third, LazyGridState lazyGridState, int i) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = lazyGridState;
        this.index = i;
    }

    /**
     * General constructor. The int index comes first and kind second; swapping the two leading
     * ints selects a different branch with no error.
     */
    public FocusSearchLambda(int i, int kind, Object first, Object second, Object third, Object fourth) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.index = i;
        this.fourth = fourth;
    }

    public Object invoke(Object o) {
        switch (this.kind) {
            case 0:
                return DatePickerKt.D((FiniteAnimationSpec) this.first, (FiniteAnimationSpec) this.second, (FiniteAnimationSpec) this.third, this.index, (FiniteAnimationSpec) this.fourth, (AnimatedContentTransitionScope) o);
            case 1:
                return DetailScreensKt.F((List) this.first, (MutableState) this.second, (xw) this.third, (LazyGridState) this.fourth, this.index, (LazyListScope) o);
            case 2:
                // Kind 2 expects second to hold a MutableState and third and fourth to hold
                // MutableIntState values, the way the kind 2 constructor stores them.
                return ExposedDropdownMenuKt.c((WindowBoundsCalculator) this.first, this.index, (MutableState) this.second, (MutableIntState) this.third, (MutableIntState) this.fourth, (LayoutCoordinates) o);
            case 3:
                return OneDimensionalFocusSearchKt.a((FocusTargetNode) this.first, (FocusTargetNode) this.second, (FocusTargetNode) this.third, this.index, (Function1) this.fourth, (BeyondBoundsLayout.BeyondBoundsScope) o);
            default:
                return TwoDimensionalFocusSearchKt.a((FocusTargetNode) this.first, (FocusTargetNode) this.second, (Rect) this.third, this.index, (Function1) this.fourth, (BeyondBoundsLayout.BeyondBoundsScope) o);
        }
    }

    public FocusSearchLambda(WindowBoundsCalculator windowBoundsCalculator, int i, MutableState mutableState, MutableIntState mutableIntState, MutableIntState mutableIntState2) {
        this.kind = 2;
        this.first = windowBoundsCalculator;
        this.index = i;
        this.second = mutableState;
        this.third = mutableIntState;
        this.fourth = mutableIntState2;
    }

}
