/*
 * Packs many one-argument callbacks into one class, with an int picked at construction deciding
 * which branch invoke runs. Kinds 0 to 15 cast the argument and hand it to a static helper. Kinds
 * 16 to 28 and the default treat the argument as a DynamicScheme and return one of its fields, a
 * fresh ContrastCurve, a value from the shared dynamicColors object, or a Double picked from the
 * scheme's dark flag or variant. kind is the only state, and it never changes after construction.
 */
package unnamed;

import androidx.compose.animation.ChangeSizeConfig;
import androidx.compose.foundation.text.ClickableTextKt;
import androidx.compose.material3.CheckboxStyle;
import androidx.compose.material3.CheckboxStyleScope;
import androidx.compose.material3.ChipKt;
import androidx.compose.material3.internal.ChildParentSemanticsKt;
import androidx.compose.material3.internal.ChildSemanticsNode;
import androidx.compose.ui.node.TraversableNode;
import androidx.compose.ui.platform.ChainedPlatformTextInputInterceptor$textInputSession$2$scope$1;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.unit.IntSize;

import com.github.tvbox.osc.cache.VodCollect;
import com.github.tvbox.osc.player.state.CastSheetState;
import com.github.tvbox.osc.ui.page.CollectPageKt;

import kotlin.jvm.functions.Function1;

/** Single-argument lambda whose body is selected by {@code kind}. */
public final class ComposeLambdaDispatcher implements Function1 {
    /**
     * Values 0 to 28 select a named case. Any other value, negatives included, runs the default
     * branch.
     */
    public final int kind;

    public ComposeLambdaDispatcher(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return CastSheetState.ignoreHint((String) obj);
            case 1:
                return ChainedPlatformTextInputInterceptor$textInputSession$2$scope$1.a((CoroutineScope) obj);
            case 2:
                return ChangeSizeConfig.a((IntSize) obj);
            case 3:
                return CheckboxStyle.Companion.h((CheckboxStyleScope) obj);
            case 4:
                return CheckboxStyle.Companion.g((CheckboxStyleScope) obj);
            case 5:
                return CheckboxStyle.Companion.a((CheckboxStyleScope) obj);
            case 6:
                return CheckboxStyle.Companion.e((CheckboxStyleScope) obj);
            case 7:
                return CheckboxStyle.Companion.c((CheckboxStyleScope) obj);
            case 8:
                return CheckboxStyle.Companion.f((CheckboxStyleScope) obj);
            case 9:
                return ChildParentSemanticsKt.a((SemanticsPropertyReceiver) obj);
            case 10:
                return ChildSemanticsNode.d((TraversableNode) obj);
            case 11:
                return ChipKt.M((SemanticsPropertyReceiver) obj);
            case 12:
                return ChipKt.f((SemanticsPropertyReceiver) obj);
            case 13:
                return ChipKt.p((SemanticsPropertyReceiver) obj);
            case 14:
                return ClickableTextKt.a((TextLayoutResult) obj);
            case 15:
                return CollectPageKt.getItemKey((VodCollect) obj);
            case 16:
                return ((DynamicScheme) obj).h;
            case 17:
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                // getClass here only throws NullPointerException on a null scheme before the field
                // is read. The same pattern recurs in the cases below.
                dynamicScheme.getClass();
                // A light scheme (isDark false) yields 10.0, and a dark one yields 90.0.
                return Double.valueOf(!dynamicScheme.isDark ? 10.0d : 90.0d);
            case 18:
                ((DynamicScheme) obj).getClass();
                // A new ContrastCurve is built on every call. The scheme is null-checked but its
                // contents are not used.
                return new ContrastCurve(4.5d, 7.0d, 11.0d, 21.0d);
            case 19:
                return ((DynamicScheme) obj).g;
            case 20:
                DynamicScheme dynamicScheme2 = (DynamicScheme) obj;
                dynamicScheme2.getClass();
                // MONOCHROME gives 30.0, and every other variant gives 80.0.
                return Double.valueOf(dynamicScheme2.variant == SchemeVariant.MONOCHROME ? 30.0d : 80.0d);
            case 21:
                ((DynamicScheme) obj).getClass();
                // Same shape as kind 18, with its own four constant values.
                return new ContrastCurve(1.0d, 1.0d, 3.0d, 4.5d);
            case 22:
                return ((DynamicScheme) obj).f;
            case 23:
                DynamicScheme dynamicScheme3 = (DynamicScheme) obj;
                dynamicScheme3.getClass();
                // Same test as kind 20 with other results: 25.0 for MONOCHROME, 30.0 otherwise.
                return Double.valueOf(dynamicScheme3.variant == SchemeVariant.MONOCHROME ? 25.0d : 30.0d);
            case 24:
                ((DynamicScheme) obj).getClass();
                // The result comes from the shared SchemeColors.dynamicColors object. The scheme
                // only passes the null check.
                return SchemeColors.dynamicColors.v();
            case 25:
                ((DynamicScheme) obj).getClass();
                return SchemeColors.dynamicColors.u();
            case 26:
                return ((DynamicScheme) obj).e;
            case 27:
                ((DynamicScheme) obj).getClass();
                return new ContrastCurve(3.0d, 4.5d, 7.0d, 11.0d);
            case 28:
                return ((DynamicScheme) obj).e;
            // The default covers kind 29 and any unlisted value. The test is reversed compared
            // with kinds 20 and 23: a non-MONOCHROME variant yields 30.0 and MONOCHROME yields
            // 90.0.
            default:
                DynamicScheme dynamicScheme4 = (DynamicScheme) obj;
                dynamicScheme4.getClass();
                return Double.valueOf(dynamicScheme4.variant != SchemeVariant.MONOCHROME ? 30.0d : 90.0d);
        }
    }
}
