/*
 * Stores the arguments of one of three composable calls and replays them when invoked with a
 * Composer and an int. The animation constructor always sets kind 2, which sends invoke to
 * AnimatedVisibilityKt.q. The chip constructor takes kind from its caller: 0 sends invoke to
 * ChipKt.D and 1 to ChipKt.H. Each target gets the stored values and then the two invoke
 * arguments. The instance holds no other state.
 */
package unnamed;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.MutableTransform;
import androidx.compose.animation.OnLookaheadMeasured;
import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.ChipColors;
import androidx.compose.material3.ChipElevation;
import androidx.compose.material3.ChipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeContentLambda implements Function2 {
    /**
     * Set once at construction and read by invoke to pick the branch.
     */
    public final int kind;
    public final Object first;
    public final Modifier modifier;
    public final Function third;
    public final Object fourth;
    public final Object fifth;
    public final Function2 second;
    public final Object sixth;
    public final int ninth;
    public final int tenth;
    public final boolean flag;
    public final Object seventh;
    public final Object eighth;

    public ComposeContentLambda(
            Transition first,
            Function1 second,
            Modifier third,
            EnterTransition fourth,
            ExitTransition fifth,
            Function2 sixth,
            OnLookaheadMeasured seventh,
            MutableTransform eighth,
            boolean ninth,
            Function3 tenth,
            int changedFlags,
            int defaultFlags) {
        this.kind = 2;
        this.first = first;
        // Field names do not follow parameter positions here: the Function1 goes to third and the
        // Function2 to second. The default branch of invoke reads them back from those same
        // fields, so any change to this mapping must be made there too.
        this.third = second;
        this.modifier = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.second = sixth;
        this.sixth = seventh;
        this.seventh = eighth;
        this.flag = ninth;
        this.eighth = tenth;
        // changedFlags and defaultFlags pass through unchanged as the two ints placed just before
        // the Composer in the target call.
        this.ninth = changedFlags;
        this.tenth = defaultFlags;
    }

    /**
     * kind should be 0 or 1 here. Any other value sends invoke to the default branch, whose casts
     * expect the Transition-based values of the other constructor and would throw
     * ClassCastException.
     */
    public ComposeContentLambda(
            Function0 first,
            Function2 second,
            Modifier third,
            boolean fourth,
            Function2 fifth,
            Shape sixth,
            ChipColors seventh,
            ChipElevation eighth,
            BorderStroke ninth,
            MutableInteractionSource tenth,
            int changedFlags,
            int defaultFlags,
            int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.modifier = third;
        this.flag = fourth;
        this.third = fifth;
        this.fourth = sixth;
        this.fifth = seventh;
        this.sixth = eighth;
        this.seventh = ninth;
        this.eighth = tenth;
        this.ninth = changedFlags;
        this.tenth = defaultFlags;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        // The casts restore the declared types; (int) on an Object unboxes an Integer, so a null
        // param2 throws NullPointerException.
        return switch (this.kind) {
            case 0 -> ChipKt.D(
                    (Function0) this.first,
                    (Function2) this.second,
                    (Modifier) this.modifier,
                    (boolean) this.flag,
                    (Function2) this.third,
                    (Shape) this.fourth,
                    (ChipColors) this.fifth,
                    (ChipElevation) this.sixth,
                    (BorderStroke) this.seventh,
                    (MutableInteractionSource) this.eighth,
                    (int) this.ninth,
                    (int) this.tenth,
                    (Composer) param1,
                    (int) param2
            );
            // Takes exactly the same stored arguments as case 0 and differs only in the member
            // called.
            case 1 -> ChipKt.H(
                    (Function0) this.first,
                    (Function2) this.second,
                    (Modifier) this.modifier,
                    (boolean) this.flag,
                    (Function2) this.third,
                    (Shape) this.fourth,
                    (ChipColors) this.fifth,
                    (ChipElevation) this.sixth,
                    (BorderStroke) this.seventh,
                    (MutableInteractionSource) this.eighth,
                    (int) this.ninth,
                    (int) this.tenth,
                    (Composer) param1,
                    (int) param2
            );
            // Every kind other than 0 or 1 lands here, including the fixed 2 from the animation
            // constructor.
            default -> AnimatedVisibilityKt.q(
                    (Transition) this.first,
                    (Function1) this.third,
                    (Modifier) this.modifier,
                    (EnterTransition) this.fourth,
                    (ExitTransition) this.fifth,
                    (Function2) this.second,
                    (OnLookaheadMeasured) this.sixth,
                    (MutableTransform) this.seventh,
                    (boolean) this.flag,
                    (Function3) this.eighth,
                    (int) this.ninth,
                    (int) this.tenth,
                    (Composer) param1,
                    (int) param2
            );
        };
    }
}
