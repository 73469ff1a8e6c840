/*
 * Holds the arguments of one animated-content or animated-visibility composable call so that it
 * can be re-run later as a Function2 taking a Composer and a changed mask. The three constructors
 * store the arguments in a shared set of loosely typed fields. invoke later casts them back
 * according to variant: cases 0 to 2 go to AnimatedContentKt and cases 3 to 6 go to
 * AnimatedVisibilityKt. A field's meaning therefore depends on variant, and a constructor and a
 * variant must agree on what each slot holds.
 */
package unnamed;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.MutableTransform;
import androidx.compose.animation.core.DeferredTransition;
import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class AnimatedContentLambda implements Function2 {

    /**
     * Chooses the switch case in invoke. Variants 0 to 2 expect a Function1, an Alignment and a
     * Function4 content. Variants 3 to 6 expect Enter and Exit transitions and a Function3
     * content.
     */
    public final int variant;
    /**
     * changedFlags and defaultFlags are forwarded unchanged as the two int arguments that come
     * just before the Composer.
     */
    public final int changedFlags;
    public final int defaultFlags;
    public final Object target;
    public final Modifier modifier;
    /**
     * In variants 0 to 2 this slot holds a Function1. In variants 3 and 5 it holds a
     * MutableTransitionState, and in 4 and 6 a Function1.
     */
    public final Object transitionArg;
    /**
     * Holds an Alignment in variants 0 to 2 and an ExitTransition in variants 3 to 6. invoke casts
     * it back to match.
     */
    public final Object alignmentOrExit;
    public final Object functionOrEnter;
    /**
     * Variant 0 reads this as a String label, variants 1 and 2 as a Function1, variants 3 and 5 as
     * a String, and variants 4 and 6 as a MutableTransform.
     */
    public final Object labelOrTransform;
    public final Function content;

    /**
     * Used for the visibility variants 3 to 6. The enter transition goes into functionOrEnter and
     * the exit transition into alignmentOrExit, which is where those cases read them.
     */
    public AnimatedContentLambda(Object target, Object transitionArg, Modifier modifier, EnterTransition enterTransition, ExitTransition exitTransition, Object labelOrTransform, Function3 content, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.target = target;
        this.transitionArg = transitionArg;
        this.modifier = modifier;
        this.functionOrEnter = enterTransition;
        this.alignmentOrExit = exitTransition;
        this.labelOrTransform = labelOrTransform;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // Compose passes the changed mask boxed. It is unboxed here and passed last, after the
        // cast Composer.
        int intValue = ((Integer) changed).intValue();
        switch (this.variant) {
            case 0:
                return AnimatedContentKt.i(this.target, this.modifier, (Function1) this.transitionArg, (Alignment) this.alignmentOrExit, (String) this.labelOrTransform, (Function1) this.functionOrEnter, (Function4) this.content, this.changedFlags, this.defaultFlags, (Composer) composer, intValue);
            case 1:
                return AnimatedContentKt.b((DeferredTransition) this.target, this.modifier, (Function1) this.transitionArg, (Alignment) this.alignmentOrExit, (Function1) this.functionOrEnter, (Function1) this.labelOrTransform, (Function4) this.content, this.changedFlags, this.defaultFlags, (Composer) composer, intValue);
            case 2:
                return AnimatedContentKt.l((Transition) this.target, this.modifier, (Function1) this.transitionArg, (Alignment) this.alignmentOrExit, (Function1) this.functionOrEnter, (Function1) this.labelOrTransform, (Function4) this.content, this.changedFlags, this.defaultFlags, (Composer) composer, intValue);
            // Cases 3 and 5 differ only in casting target to ColumnScope or RowScope. Passing the
            // wrong scope type for the variant throws ClassCastException.
            case 3:
                return AnimatedVisibilityKt.u((ColumnScope) this.target, (MutableTransitionState) this.transitionArg, this.modifier, (EnterTransition) this.functionOrEnter, (ExitTransition) this.alignmentOrExit, (String) this.labelOrTransform, (Function3) this.content, this.changedFlags, this.defaultFlags, (Composer) composer, intValue);
            case 4:
                return AnimatedVisibilityKt.a((Transition) this.target, (Function1) this.transitionArg, this.modifier, (EnterTransition) this.functionOrEnter, (ExitTransition) this.alignmentOrExit, (MutableTransform) this.labelOrTransform, (Function3) this.content, this.changedFlags, this.defaultFlags, (Composer) composer, intValue);
            case 5:
                return AnimatedVisibilityKt.o((RowScope) this.target, (MutableTransitionState) this.transitionArg, this.modifier, (EnterTransition) this.functionOrEnter, (ExitTransition) this.alignmentOrExit, (String) this.labelOrTransform, (Function3) this.content, this.changedFlags, this.defaultFlags, (Composer) composer, intValue);
            // Every variant other than 0 to 5, not just 6, lands here and casts target to
            // DeferredTransition.
            default:
                return AnimatedVisibilityKt.g((DeferredTransition) this.target, (Function1) this.transitionArg, this.modifier, (EnterTransition) this.functionOrEnter, (ExitTransition) this.alignmentOrExit, (MutableTransform) this.labelOrTransform, (Function3) this.content, this.changedFlags, this.defaultFlags, (Composer) composer, intValue);
        }
    }

    /**
     * Fixes variant to 0. For example, a label "x" is stored in labelOrTransform and comes back
     * through the String cast in case 0.
     */
    public AnimatedContentLambda(Object target, Modifier modifier, Function1 function, Alignment alignment, String label, Function1 otherFunction, Function4 content, int changedFlags, int defaultFlags) {
        this.variant = 0;
        this.target = target;
        this.modifier = modifier;
        this.transitionArg = function;
        this.alignmentOrExit = alignment;
        this.labelOrTransform = label;
        this.functionOrEnter = otherFunction;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The variant is supplied by the caller. The third Function1 is stored in labelOrTransform,
     * which cases 1 and 2 cast back to Function1.
     */
    public AnimatedContentLambda(Transition transition, Modifier modifier, Function1 function, Alignment alignment, Function1 otherFunction, Function1 thirdFunction, Function4 content, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.target = transition;
        this.modifier = modifier;
        this.transitionArg = function;
        this.alignmentOrExit = alignment;
        this.functionOrEnter = otherFunction;
        this.labelOrTransform = thirdFunction;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
