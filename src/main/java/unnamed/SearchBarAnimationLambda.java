/*
 * Captures a SearchBarValue and four AnimationSpecs so that one of two search bar helpers can be
 * called later with no arguments. Both helpers receive the same five values in the same order: the
 * value, then the expand, collapse, fade-in and fade-out specs.
 */
package unnamed;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SearchBarValue;

import kotlin.jvm.functions.Function0;

public final class SearchBarAnimationLambda implements Function0 {
    // Selects which animation call invoke forwards to.
    public final int variant;
    public final SearchBarValue searchBarValue;
    public final AnimationSpec expandSpec;
    public final AnimationSpec collapseSpec;
    public final AnimationSpec fadeInSpec;
    public final AnimationSpec fadeOutSpec;

    /**
     * The specs are assigned in order: the first becomes expandSpec, followed by collapseSpec,
     * fadeInSpec and fadeOutSpec. All four share one type, so two swapped at a call site compile
     * without complaint and quietly exchange roles.
     */
    public SearchBarAnimationLambda(SearchBarValue searchBarValue, AnimationSpec animationSpec, AnimationSpec animationSpec2, AnimationSpec animationSpec3, AnimationSpec animationSpec4, int i) {
        this.variant = i;
        this.searchBarValue = searchBarValue;
        this.expandSpec = animationSpec;
        this.collapseSpec = animationSpec2;
        this.fadeInSpec = animationSpec3;
        this.fadeOutSpec = animationSpec4;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variant 0 calls SearchBarKt.U. Every other value, negatives included, calls
        // SearchBarKt.G0.
        switch (variant) {
            case 0:
                {
                    AnimationSpec fadeInSpec = this.fadeInSpec;
                    AnimationSpec fadeOutSpec = this.fadeOutSpec;
                    return SearchBarKt.U(searchBarValue, expandSpec, collapseSpec, fadeInSpec, fadeOutSpec);
                }
            default:
                {
                    AnimationSpec fadeInSpec = this.fadeInSpec;
                    AnimationSpec fadeOutSpec = this.fadeOutSpec;
                    return SearchBarKt.G0(searchBarValue, expandSpec, collapseSpec, fadeInSpec, fadeOutSpec);
                }
        }
    }
}
