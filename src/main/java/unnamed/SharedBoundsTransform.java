/*
 * Implements BoundsTransform by delegating createAnimationSpec to one of three library defaults
 * picked by kind, passing both bounds rectangles through unchanged.
 */
package unnamed;

import androidx.compose.animation.AnimateBoundsModifierKt;
import androidx.compose.animation.BoundsTransform;
import androidx.compose.animation.SharedBoundsNode;
import androidx.compose.animation.SharedTransitionDefaults;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.ui.geometry.Rect;

public final class SharedBoundsTransform implements BoundsTransform {

    // selects which default animation spec is produced
    public final int kind;

    public SharedBoundsTransform(int i) {
        this.kind = i;
    }

    @Override // androidx.compose.animation.BoundsTransform
    public final FiniteAnimationSpec createAnimationSpec(Rect rect, Rect rect2) {
        switch (this.kind) {
            case 0:
                return AnimateBoundsModifierKt.b(rect, rect2);
            case 1:
                return SharedBoundsNode.e(rect, rect2);
            // Any kind other than 0 or 1 uses the shared-transition default, so kind 2 and
            // unexpected values behave the same.
            default:
                return SharedTransitionDefaults.a(rect, rect2);
        }
    }
}
