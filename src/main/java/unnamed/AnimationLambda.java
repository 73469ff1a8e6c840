/*
 * A single Function1 whose int kind picks one of thirty one-argument calls, so many small function
 * objects can share one class. invoke casts its argument to the type the chosen call expects and
 * returns that call's result unchanged. The kind is fixed at construction and read on every call,
 * so an instance takes the same branch each time. An argument of the wrong type fails with
 * ClassCastException at the cast, before the target is reached.
 */
package unnamed;

import android.animation.Animator;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.core.AnimationKt;
import androidx.compose.animation.core.AnimationVector;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.AppBarWithSearchStyle;
import androidx.compose.material3.AppBarWithSearchStyleScope;
import androidx.compose.ui.node.BackwardsCompatNode;
import androidx.compose.ui.node.BackwardsCompatNodeKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.AnnotatedStringKt;
import androidx.core.animation.AnimatorKt;

import kotlin.jvm.functions.Function1;

public final class AnimationLambda implements Function1 {
    /**
     * Final branch selector. Values 0 to 28 pick a case; any other value, including a negative
     * one, falls to the default branch.
     */
    public final int kind;

    public AnimationLambda(int kind) {
        this.kind = kind;
    }

    /**
     * Each branch is one delegation with no shared state. A new kind needs its own case above
     * default; reusing a number would change what callers passing that number get.
     */
    public Object invoke(Object o) {
        switch (this.kind) {
            case 0:
                return AnimatedContentKt.s((AnimatedContentTransitionScope) o);
            case 1:
                return AnimatedContentKt.m((AnimatedContentTransitionScope) o);
            case 2:
                return AnimatedContentKt.o(o);
            case 3:
                return AnimatedContentKt.g(o);
            case 4:
                return AnimatedContentKt.a((AnimatedContentTransitionScope) o);
            case 5:
                return AnimatedContentKt.f(o);
            case 6:
                return AnimatedContentKt.k((AnimatedContentTransitionScope) o);
            case 7:
                return AnimatedContentKt.c(o);
            case 8:
                // Kinds 8 and 9 expect an Integer and kinds 10 to 15 a Boolean. Any other boxed
                // type throws at the cast.
                return AnimatedContentTransitionScope.a((Integer) o);
            case 9:
                return AnimatedContentTransitionScope.b((Integer) o);
            case 10:
                return AnimatedVisibilityKt.p((Boolean) o);
            case 11:
                return AnimatedVisibilityKt.b((Boolean) o);
            case 12:
                return AnimatedVisibilityKt.h((Boolean) o);
            case 13:
                return AnimatedVisibilityKt.j((Boolean) o);
            case 14:
                return AnimatedVisibilityKt.l((Boolean) o);
            case 15:
                return AnimatedVisibilityKt.s((Boolean) o);
            case 16:
                return AnimationKt.b((AnimationVector) o);
            case 17:
                return AnimationKt.a((AnimationVector) o);
            case 18:
                return AnimatorKt.b((Animator) o);
            case 19:
                return AnimatorKt.a((Animator) o);
            case 20:
                return AnnotatedStringKt.e((AnnotatedString.Annotation) o);
            case 21:
                return AppBarKt.h((SemanticsPropertyReceiver) o);
            case 22:
                return AppBarKt.Q((SemanticsPropertyReceiver) o);
            case 23:
                return AppBarKt.Z((SemanticsPropertyReceiver) o);
            case 24:
                return AppBarKt.Y((SemanticsPropertyReceiver) o);
            case 25:
                return AppBarKt.m((SemanticsPropertyReceiver) o);
            case 26:
                return AppBarWithSearchStyle.a((AppBarWithSearchStyleScope) o);
            case 27:
                // Kind 27 does no work beyond the cast: it returns its argument itself, checked
                // against o7, so the caller gets back the same object.
                return (o7) o;
            case 28:
                return BackwardsCompatNodeKt.b((BackwardsCompatNode) o);
            default:
                // Default handles kind 29 and any unlisted value. An out-of-range kind is
                // therefore not rejected but runs this branch.
                return BackwardsCompatNodeKt.a((BackwardsCompatNode) o);
        }
    }

}
