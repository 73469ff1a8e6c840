/*
 * Bundles thirty unrelated one-argument lambda bodies behind a single Function1 class, so each
 * kind value stands for a different function. invoke casts its argument to the type the chosen
 * target needs and returns whatever that target returns. An instance holds no state beyond kind,
 * and nothing is computed here besides the dispatch.
 */
package unnamed;

import android.content.Context;

import androidx.compose.animation.core.KeyframesSpec;
import androidx.compose.foundation.OverscrollKt;
import androidx.compose.foundation.ProgressSemanticsKt;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.foundation.pager.PagerMeasureKt;
import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults;
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl;
import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.ui.focus.FocusProperties;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.PlaceableKt;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.ObserverNodeOwnerScope;
import androidx.compose.ui.node.OwnerSnapshotObserver;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.window.PopupLayout;

import com.github.tvbox.osc.player.ui.PlayerSheetsKt;
import com.github.tvbox.osc.plugin.PluginManager;
import com.github.tvbox.osc.ui.activity.PartitionListActivityKt;
import com.github.tvbox.osc.ui.page.PluginCenterPageKt;
import com.github.tvbox.osc.util.PySourcePack;

import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DispatchFunction12 implements Function1 {
    // Selects which of the bundled lambda bodies runs.
    public final int kind;

    /**
     * kind is not range-checked; values from 0 to 28 pick a matching case, and any other value,
     * including negatives, reaches the default branch.
     */
    public DispatchFunction12(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each cast happens inside its case, so an argument of the wrong type for the stored kind
        // fails with a ClassCastException at call time, not at construction.
        switch (this.kind) {
            case 0:
                return ObserverNodeOwnerScope.a((ObserverNodeOwnerScope) obj);
            case 1:
                return OverscrollKt.a((CompositionLocalAccessorScope) obj);
            case 2:
                // Cases 2 through 8 all take a LayoutNode but call different static methods on
                // OwnerSnapshotObserver, so neighbouring kind values are not interchangeable even
                // though their argument type matches.
                return OwnerSnapshotObserver.b((LayoutNode) obj);
            case 3:
                return OwnerSnapshotObserver.g((LayoutNode) obj);
            case 4:
                return OwnerSnapshotObserver.c((LayoutNode) obj);
            case 5:
                return OwnerSnapshotObserver.e((LayoutNode) obj);
            case 6:
                return OwnerSnapshotObserver.a((LayoutNode) obj);
            case 7:
                return OwnerSnapshotObserver.h((LayoutNode) obj);
            case 8:
                return OwnerSnapshotObserver.f((LayoutNode) obj);
            case 9:
                // Case 9 is the only one that passes its argument on uncast, so any object,
                // including null, reaches the target unchanged.
                return OwnerSnapshotObserver.d(obj);
            case 10:
                return PagerMeasureKt.a((Placeable.PlacementScope) obj);
            case 11:
                return PartitionListActivityKt.gridItemSpan((LazyGridItemSpanScope) obj);
            case 12:
                return PlaceableKt.a((GraphicsLayerScope) obj);
            case 13:
                // The argument here is itself a Function0, handed to the player sheet helper as
                // is.
                return PlayerSheetsKt.invokeAction((Function0) obj);
            case 14:
                return PlayerSheetsKt.firstFocusProperties((FocusProperties) obj);
            case 15:
                return PlayerSheetsKt.secondFocusProperties((FocusProperties) obj);
            case 16:
                return PluginCenterPageKt.firstPluginSelector((PluginManager.PluginInfo) obj);
            case 17:
                return PluginCenterPageKt.secondPluginSelector((PluginManager.PluginInfo) obj);
            case 18:
                return PopupLayout.d((PopupLayout) obj);
            case 19:
                return ProcessTextApi23Impl.a((Context) obj);
            case 20:
                // Cases 20 through 25 share the KeyframesSpecConfig argument type and differ only
                // in which ProgressIndicatorKt method is called.
                return ProgressIndicatorKt.s((KeyframesSpec.KeyframesSpecConfig) obj);
            case 21:
                return ProgressIndicatorKt.f((KeyframesSpec.KeyframesSpecConfig) obj);
            case 22:
                return ProgressIndicatorKt.c((KeyframesSpec.KeyframesSpecConfig) obj);
            case 23:
                return ProgressIndicatorKt.D((KeyframesSpec.KeyframesSpecConfig) obj);
            case 24:
                return ProgressIndicatorKt.B((KeyframesSpec.KeyframesSpecConfig) obj);
            case 25:
                return ProgressIndicatorKt.A((KeyframesSpec.KeyframesSpecConfig) obj);
            case 26:
                return ProgressSemanticsKt.b((SemanticsPropertyReceiver) obj);
            case 27:
                return PullToRefreshDefaults.n((ContentDrawScope) obj);
            case 28:
                // The argument must be a boxed Float; a Double or Integer here fails the cast even
                // though it is numeric.
                return PullToRefreshStateImpl.b((Float) obj);
            // Default catches kind 29 and every value outside 0 to 28, turning a Triple into the
            // result of PySourcePack.fromTriple.
            default:
                return PySourcePack.fromTriple((Triple) obj);
        }
    }
}
