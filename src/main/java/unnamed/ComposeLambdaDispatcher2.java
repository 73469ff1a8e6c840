/*
 * Routes one argument to one of thirty static functions, picked by the id fixed at construction,
 * and returns that function's result. Each branch casts the argument to the type its target takes,
 * so the caller must pass a value that matches the id or the cast throws ClassCastException. One
 * branch ignores the argument and returns Unit. The class shares no state beyond id, so one
 * instance can be reused for as many calls as needed.
 */
package unnamed;

import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.animation.core.AnimationVector4D;
import androidx.compose.animation.core.SeekableTransitionState;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.animation.core.VectorConvertersKt;
import androidx.compose.foundation.gestures.TransformableKt;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.material3.WavyProgressIndicatorDefaults;
import androidx.compose.material3.WideNavigationRailKt;
import androidx.compose.material3.WideNavigationRailKt$WideNavigationRailLayout$1$2;
import androidx.compose.material3.WideNavigationRail_androidKt;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpOffset;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntSize;

import com.github.tvbox.osc.bean.Movie;
import com.github.tvbox.osc.ui.page.VodCardActionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ComposeLambdaDispatcher2 implements Function1 {
    /**
     * Only 0 through 28 have their own case; 29, negative numbers and any larger value all fall
     * through to the default branch.
     */
    public final int id;

    public ComposeLambdaDispatcher2(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object p) {
        switch (id) {
            case 0:
                return TransformableKt.a((Offset) p);
            case 1:
                return TransitionKt.e((SeekableTransitionState) p);
            case 2:
                // Id 2 never reads p, so it returns Unit.INSTANCE even for null or for an argument
                // of any type.
                return Unit.INSTANCE;
            case 3:
                // Ids 3 through 20 each hand p to a VectorConvertersKt function. The casts
                // alternate between plain value types (Float, Integer, Dp, DpOffset, Size, Offset,
                // IntOffset, IntSize, Rect) and AnimationVector1D, 2D or 4D inputs; for example id
                // 6 needs a Dp and id 7 an AnimationVector1D.
                return VectorConvertersKt.e((Float) p);
            case 4:
                return VectorConvertersKt.l((Integer) p);
            case 5:
                return VectorConvertersKt.f((AnimationVector1D) p);
            case 6:
                return VectorConvertersKt.b((Dp) p);
            case 7:
                return VectorConvertersKt.d((AnimationVector1D) p);
            case 8:
                return VectorConvertersKt.g((DpOffset) p);
            case 9:
                return VectorConvertersKt.i((AnimationVector2D) p);
            case 10:
                return VectorConvertersKt.c((Size) p);
            case 11:
                return VectorConvertersKt.o((AnimationVector2D) p);
            case 12:
                return VectorConvertersKt.p((Offset) p);
            case 13:
                return VectorConvertersKt.n((AnimationVector2D) p);
            case 14:
                return VectorConvertersKt.k((IntOffset) p);
            case 15:
                return VectorConvertersKt.m((AnimationVector2D) p);
            case 16:
                return VectorConvertersKt.a((IntSize) p);
            case 17:
                return VectorConvertersKt.h((AnimationVector2D) p);
            case 18:
                return VectorConvertersKt.r((Rect) p);
            case 19:
                return VectorConvertersKt.q((AnimationVector4D) p);
            case 20:
                return VectorConvertersKt.j((AnimationVector1D) p);
            case 21:
                // Id 21 is the one branch that takes an app model value, a Movie.Video, rather
                // than a Compose type.
                return VodCardActionKt.a((Movie.Video) p);
            case 22:
                // Ids 22 and 24 both take a Float but go to different classes, so swapping them
                // would still cast without error yet call the wrong function.
                return WavyProgressIndicatorDefaults.a((Float) p);
            case 23:
                return WideNavigationRailKt.y((SemanticsPropertyReceiver) p);
            case 24:
                return WideNavigationRailKt.d((Float) p);
            case 25:
                return WideNavigationRailKt$WideNavigationRailLayout$1$2.b((Placeable.PlacementScope) p);
            case 26:
                return WideNavigationRail_androidKt.b((SemanticsPropertyReceiver) p);
            case 27:
                return WindowInsetsPadding_androidKt.j((WindowInsetsHolder) p);
            case 28:
                return WindowInsetsPadding_androidKt.i((WindowInsetsHolder) p);
            // Reached for id 29 and for every id outside 0 to 28; a caller passing an unexpected
            // id still needs a WindowInsetsHolder argument here.
            default:
                return WindowInsetsPadding_androidKt.a((WindowInsetsHolder) p);
        }
    }
}
