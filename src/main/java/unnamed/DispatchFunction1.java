/*
 * Turns one integer selector into a Function1 that forwards its argument to one of 30 static
 * functions, so one class can serve many single-argument callbacks. Each branch casts the argument
 * to the type its target expects and returns the target's result unchanged. Only selectors 10 and
 * 11 have logic of their own. Both look up a serializer for a KClass through
 * CoroutineRunnerKt.findSerializer and build an InterfaceSerializer for interface classes when no
 * serializer is found. Selector 11 then wraps any serializer it finds with
 * NullableSerializers.nullable.
 */
package unnamed;

import androidx.compose.animation.EnterExitState;
import androidx.compose.animation.SharedTransitionScope;
import androidx.compose.animation.SharedTransitionScopeImpl;
import androidx.compose.animation.core.AnimationScope;
import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.animation.core.SuspendAnimationKt;
import androidx.compose.foundation.selection.SelectableGroupKt;
import androidx.compose.foundation.text.selection.Selectable;
import androidx.compose.foundation.text.selection.SelectionMagnifierKt;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.foundation.text.selection.SelectionState;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.material3.SheetDefaultsKt;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.SheetValue;
import androidx.compose.material3.SplitButtonDefaults;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.snapshots.SnapshotIdSet;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.semantics.SemanticsSortKt;
import androidx.compose.ui.unit.IntSize;

import com.github.tvbox.osc.player.state.SubtitleSheetState;
import com.github.tvbox.osc.ui.activity.SearchScreensKt;
import com.github.tvbox.osc.ui.activity.SearchViewModel;
import com.github.tvbox.osc.ui.components.SearchSettingsSheetKt;
import com.github.tvbox.osc.util.HomeSettings;

import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

public final class DispatchFunction1 implements Function1 {
    /**
     * Fixed at construction. Values 0 to 28 pick a listed branch, and every other value, including
     * negatives, reaches SuspendAnimationKt.b.
     */
    public final int selector;

    public DispatchFunction1(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object target) {
        int index = selector;
        // A target whose type does not match the chosen branch's cast throws ClassCastException;
        // e.g. selector 24 given a String fails at the Integer cast.
        switch (index) {
            case 0:
                return SearchScreensKt.sourceResultKey((SearchViewModel.SourceResult) target);
            case 1:
                return SearchSettingsSheetKt.homeLayoutLabel((HomeSettings.HomeLayout) target);
            case 2:
                return SegmentedButtonKt.q((SemanticsPropertyReceiver) target);
            case 3:
                return SelectableGroupKt.a((SemanticsPropertyReceiver) target);
            case 4:
                return SelectionMagnifierKt.b((Offset) target);
            case 5:
                return SelectionMagnifierKt.d((AnimationVector2D) target);
            case 6:
                return SelectionManager.q((Selectable) target);
            case 7:
                // The target is cast to Long but not unboxed, so a null target reaches
                // SelectionRegistrarImpl.a as null.
                return SelectionRegistrarImpl.a((Long) target);
            case 8:
                return SelectionState.a((List) target);
            case 9:
                return SemanticsSortKt.e((SemanticsNode) target);
            case 10: {
                KClass kClass = (KClass) target;
                // Dereferences the class, so a null target throws NullPointerException before the
                // lookup runs.
                kClass.getClass();
                KSerializerRef serializer = CoroutineRunnerKt.findSerializer(kClass);
                // Interfaces without a registered serializer fall back to an interface serializer
                if (serializer == null) {
                    // A class that has no registered serializer and is not an interface leaves the
                    // result null, and that null is returned as it is.
                    serializer = JvmClassMappingKt.getJavaClass(kClass).isInterface() ? new InterfaceSerializer(kClass) : null;
                }
                return serializer;
            }
            case 11: {
                KClass kClass2 = (KClass) target;
                kClass2.getClass();
                // Same lookup and interface fallback as selector 10; only the handling of the
                // result differs.
                KSerializerRef serializer2 = CoroutineRunnerKt.findSerializer(kClass2);
                if (serializer2 == null) {
                    serializer2 = JvmClassMappingKt.getJavaClass(kClass2).isInterface() ? new InterfaceSerializer(kClass2) : null;
                }
                // Only a serializer that was found gets wrapped. When both the lookup and the
                // interface check fail, null is returned instead of a nullable wrapper; e.g. a
                // plain class with no registered serializer gives null.
                if (serializer2 != null) {
                    return NullableSerializers.nullable(serializer2);
                }
                return null;
            }
            case 12:
                return SharedTransitionScope.d((IntSize) target);
            case 13:
                return SharedTransitionScopeImpl.o((EnterExitState) target);
            case 14:
                return SharedTransitionScopeImpl.j((EnterExitState) target);
            case 15:
                return SheetDefaultsKt.g((SheetValue) target);
            case 16:
                return SheetDefaultsKt.e((SheetValue) target);
            case 17:
                return SheetState.d((SheetValue) target);
            case 18:
                return SheetState.a((SheetValue) target);
            case 19:
                return SheetState.c((SheetValue) target);
            case 20:
                return SnapshotKt.a((SnapshotIdSet) target);
            case 21:
                return SplitButtonDefaults.r((SemanticsPropertyReceiver) target);
            case 22:
                return SplitButtonDefaults.g((SemanticsPropertyReceiver) target);
            case 23:
                return SplitButtonDefaults.e((SemanticsPropertyReceiver) target);
            case 24:
                // Both SubtitleSheetState branches cast to reference types without unboxing, so a
                // null target is passed to the callee unchecked.
                return SubtitleSheetState.ignoreStyleChange((Integer) target);
            case 25:
                return SubtitleSheetState.ignoreHint((String) target);
            case 26:
                return SurfaceKt.f((SemanticsPropertyReceiver) target);
            case 27:
                return SuspendAnimationKt.f((AnimationScope) target);
            case 28:
                return SuspendAnimationKt.i((AnimationScope) target);
            default:
                return SuspendAnimationKt.b((AnimationScope) target);
        }
    }
}
