/*
 * Compose Easing that maps a fraction through one of seven static curve functions chosen by kind:
 * kinds 0 to 4 call EasingFunctionsKt a, e, f, b and d in that order, kind 5 calls c, and any
 * other kind calls EasingKt.a.
 */
package unnamed;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingFunctionsKt;
import androidx.compose.animation.core.EasingKt;

public final class EasingSelector
implements Easing {
    public final int kind;

    @Override
    public final float transform(float f) {
        switch (this.kind) {
            default: {
                return EasingKt.a(f);
            }
            case 0: {
                return EasingFunctionsKt.a(f);
            }
            case 1: {
                return EasingFunctionsKt.e(f);
            }
            case 2: {
                return EasingFunctionsKt.f(f);
            }
            case 3: {
                return EasingFunctionsKt.b(f);
            }
            case 4: {
                return EasingFunctionsKt.d(f);
            }
            // Kind 5 falls out of the switch to the EasingFunctionsKt.c call below.
            case 5: 
        }
        return EasingFunctionsKt.c(f);
    }

    public EasingSelector(int kind) {
        this.kind = kind;
    }
}
