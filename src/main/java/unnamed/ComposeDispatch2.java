/*
 * One Function2 class stands in for many two-argument lambdas: the kind given to the constructor
 * selects a static target, and invoke casts both arguments to that target's parameter types,
 * forwards them and returns the result. Nothing but the kind is held, so instances with the same
 * kind behave alike. Passing arguments of the wrong types for the kind fails with
 * ClassCastException at the cast, before the target runs.
 */
package unnamed;

import androidx.compose.animation.AnimateBoundsModifierKt;
import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterExitState;
import androidx.compose.foundation.gestures.AnchoredDraggableState;
import androidx.compose.material3.BottomAppBarState;
import androidx.compose.material3.BottomSheetKt;
import androidx.compose.material3.ComposableSingletons$AppBarKt;
import androidx.compose.material3.carousel.CarouselPagerState;
import androidx.compose.material3.carousel.CarouselState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.CombinedModifier;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusDirection;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.platform.AndroidComposeView_androidKt;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import androidx.compose.ui.window.ComposableSingletons$AndroidDialog_androidKt;
import androidx.compose.ui.window.ComposableSingletons$AndroidPopup_androidKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeDispatch2 implements Function2 {
    public final int kind;

    public ComposeDispatch2(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        // Kinds 0 to 28 each name one target; every other value, including negatives, falls to the
        // final default.
        switch (this.kind) {
            case 0:
                // Kinds 0 to 2, 18, 21 and 22 take a SaverScope plus a state object, the argument
                // pair of a saveable Saver's save step.
                return ((AnchoredDraggableState.Companion) null).a((SaverScope) first, (AnchoredDraggableState) second);
            case 1:
                return ((AnchoredDraggableState.Companion) null).b((SaverScope) first, (AnchoredDraggableState) second);
            case 2:
                return ((AnchoredDraggableState.Companion) null).d((SaverScope) first, (AnchoredDraggableState) second);
            case 3:
                return AndroidComposeView_androidKt.a((FocusDirection) first, (Boolean) second);
            case 4:
                // Kinds 4 to 13 take a LayoutNode with one new value, such as a Function1,
                // Modifier, Density, LifecycleOwner, SavedStateRegistryOwner or LayoutDirection,
                // which is the shape of a node update setter; the value type differs per kind, so
                // kind and argument must match.
                return AndroidView_androidKt.e((LayoutNode) first, (Function1) second);
            case 5:
                return AndroidView_androidKt.j((LayoutNode) first, (Function1) second);
            case 6:
                return AndroidView_androidKt.i((LayoutNode) first, (Function1) second);
            case 7:
                return AndroidView_androidKt.l((LayoutNode) first, (Modifier) second);
            case 8:
                return AndroidView_androidKt.h((LayoutNode) first, (Density) second);
            case 9:
                return AndroidView_androidKt.n((LayoutNode) first, (LifecycleOwner) second);
            case 10:
                return AndroidView_androidKt.m((LayoutNode) first, (SavedStateRegistryOwner) second);
            case 11:
                return AndroidView_androidKt.k((LayoutNode) first, (LayoutDirection) second);
            case 12:
                return AndroidView_androidKt.d((LayoutNode) first, (Function1) second);
            case 13:
                return AndroidView_androidKt.a((LayoutNode) first, (Function1) second);
            case 14:
                // Kinds 14 and 15 pair an IntSize with Constraints, kind 16 pairs two IntSize
                // values, and kind 17 pairs two EnterExitState values.
                return AnimateBoundsModifierKt.c((IntSize) first, (Constraints) second);
            case 15:
                return AnimateBoundsModifierKt.a((IntSize) first, (Constraints) second);
            case 16:
                return AnimatedContentKt.q((IntSize) first, (IntSize) second);
            case 17:
                return AnimatedVisibilityKt.c((EnterExitState) first, (EnterExitState) second);
            case 18:
                return BottomAppBarState.Companion.a((SaverScope) first, (BottomAppBarState) second);
            case 19:
                // The Composer and Integer kinds (19, 20 and 24 through the default) follow the
                // composable lambda convention, where the Integer carries the caller's changed
                // flags.
                return BottomSheetKt.b((Composer) first, (Integer) second);
            case 20:
                return BottomSheetKt.s((Composer) first, (Integer) second);
            case 21:
                return CarouselPagerState.h((SaverScope) first, (CarouselPagerState) second);
            case 22:
                return CarouselState.c((SaverScope) first, (CarouselState) second);
            case 23:
                // Kind 23 takes a StringBuilder and a Modifier.Element, the pair of an accumulator
                // and an element, as in a fold.
                return CombinedModifier.a((StringBuilder) first, (Modifier.Element) second);
            case 24:
                return ComposableSingletons$AndroidDialog_androidKt.a((Composer) first, (Integer) second);
            case 25:
                return ComposableSingletons$AndroidPopup_androidKt.a((Composer) first, (Integer) second);
            case 26:
                return ComposableSingletons$AppBarKt.h((Composer) first, (Integer) second);
            case 27:
                return ComposableSingletons$AppBarKt.u((Composer) first, (Integer) second);
            case 28:
                return ComposableSingletons$AppBarKt.v((Composer) first, (Integer) second);
            default:
                // Reached by kind 29 and by any out-of-range value, so an unexpected kind lands
                // here and fails only if its arguments are not a Composer and an Integer.
                return ComposableSingletons$AppBarKt.s((Composer) first, (Integer) second);
        }
    }
}
