/*
 * Packs twenty different call targets into one three-argument Kotlin function. Each instance
 * captures up to three objects and an int kind; invoke picks the target by kind, casts the
 * captured objects and its own three arguments to that target's parameter types, and returns the
 * result. Most targets are composable content functions that take a receiver scope, a Composer and
 * an Integer. Kinds 1, 5 and 7 take geometry or measurement arguments instead. Nothing checks
 * types before the casts, so the kind chosen at construction must match the types in each slot.
 */
package unnamed;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.material3.DragHandleKt;
import androidx.compose.material3.DragHandleSizes;
import androidx.compose.material3.FloatingActionButtonMenuKt;
import androidx.compose.material3.carousel.CarouselItemScopeImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import com.github.tvbox.osc.bean.LiveSettingGroup;
import com.github.tvbox.osc.bean.LiveSettingItem;
import com.github.tvbox.osc.bean.MovieSort;
import com.github.tvbox.osc.player.mpv.MpvConfigStore;
import com.github.tvbox.osc.ui.activity.DetailActivity;
import com.github.tvbox.osc.ui.activity.DetailScreensKt;
import com.github.tvbox.osc.ui.activity.DetailViewModel;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.github.tvbox.osc.ui.activity.LiveScreensKt;
import com.github.tvbox.osc.ui.activity.PartitionListActivityKt;
import com.github.tvbox.osc.ui.activity.SearchActivityKt;
import com.github.tvbox.osc.ui.activity.SearchScreensKt;
import com.github.tvbox.osc.ui.components.BottomSheetKt;
import com.github.tvbox.osc.ui.components.FilterSheetKt;
import com.github.tvbox.osc.ui.music.MusicPlayerScreenKt;
import com.github.tvbox.osc.ui.music.MusicPlayerState;
import com.github.tvbox.osc.ui.page.HomeGridLayoutKt;
import com.github.tvbox.osc.ui.page.HomeViewModel;
import com.github.tvbox.osc.ui.page.MpvConfigPageKt;
import com.github.tvbox.osc.ui.page.PartitionListVM;
import com.github.tvbox.osc.ui.page.PhpInterfacesPageKt;
import com.github.tvbox.osc.ui.page.SettingsPageKt;
import com.github.tvbox.osc.util.SearchSettings;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

// Dispatches to one of several captured lambda bodies, selected by kind.
public final class ComposeRouter implements Function3 {
    /**
     * Selects the target in invoke. Values 0 to 18 each have their own case, and every other value
     * falls to the default.
     */
    public final int kind;
    /**
     * Which captured object a target receives in which position depends on the kind, because each
     * case casts and orders first, second and third its own way.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes kind 15, with the view model in first and the title in second. Case 15 passes second
     * before first, so the title still reaches the target first.
     */
    public ComposeRouter(String title, PartitionListVM viewModel, MutableState state) {
        this.kind = 15;
        this.second = title;
        this.first = viewModel;
        this.third = state;
    }

    /**
     * Stores the objects in the order given. The caller must pass a kind whose case expects these
     * types in these slots, or invoke throws ClassCastException.
     */
    public ComposeRouter(Object obj, int i, Object obj2, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Puts the function in third and obj2 in second. This matches cases 7, 14, 17 and 18, which
     * pass third ahead of second.
     */
    public ComposeRouter(Object obj, Function1 function, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.third = function;
        this.second = obj2;
    }

    /**
     * For composable cases, obj is the receiver scope, obj2 the Composer and obj3 an Integer
     * unboxed with intValue, so a null obj3 throws NullPointerException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                return BottomSheetKt.optionListContent((List) this.first, (String) this.second, (Function1) this.third, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                // Kinds 1 and 7 receive a Path, a Size and a LayoutDirection as call arguments
                // instead of a scope and a Composer.
                return CarouselItemScopeImpl.a((CarouselItemScopeImpl) this.first, (Shape) this.second, (Density) this.third, (Path) obj, (Size) obj2, (LayoutDirection) obj3);
            case 2:
                return DetailScreensKt.detailStateItem((State) this.first, (State) this.second, (DetailViewModel) this.third, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                return DetailScreensKt.detailListItem((List) this.first, (String) this.second, (DetailViewModel) this.third, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 4:
                return DetailScreensKt.detailActivityItem((DetailActivity) this.first, (DetailViewModel) this.second, (Function1) this.third, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 5:
                // Kind 5 receives a MeasureScope, a Measurable and Constraints.
                return DragHandleKt.f((DragHandleSizes) this.first, (State) this.second, (MutableState) this.third, (MeasureScope) obj, (Measurable) obj2, (Constraints) obj3);
            case 6:
                return FilterSheetKt.renderSheetContent((MovieSort.SortData) this.first, (MutableState) this.second, (Function1) this.third, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 7:
                return FloatingActionButtonMenuKt.k((Density) this.first, (Function1) this.third, (Function0) this.second, (Path) obj, (Size) obj2, (LayoutDirection) obj3);
            case 8:
                return HomeGridLayoutKt.partitionListGridItem((List) this.first, (HomeViewModel.Partition) this.second, (HomeViewModel) this.third, (LazyGridItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 9:
                return HomeGridLayoutKt.sortDataGridItem((MovieSort.SortData) this.first, (HomeViewModel.Partition) this.second, (HomeViewModel) this.third, (LazyGridItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 10:
                return LiveScreensKt.settingItemContent((LiveSettingGroup) this.first, (LiveSettingItem) this.second, (LivePlayActivity) this.third, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 11:
                return MpvConfigPageKt.profileRow((MpvConfigStore.ConfigProfile) this.first, (Context) this.second, (Function0) this.third, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 12:
                return MpvConfigPageKt.scriptItemRow((MpvConfigStore.ScriptItem) this.first, (Context) this.second, (Function0) this.third, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 13:
                return MpvConfigPageKt.profileList((List) this.first, (Context) this.second, (Function0) this.third, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 14:
                return MusicPlayerScreenKt.playerStateColumnContent((MusicPlayerState) this.first, (Function1) this.third, (MutableState) this.second, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 15:
                // Casts second to String and first to PartitionListVM, which is the layout the
                // kind-15 constructor writes.
                return PartitionListActivityKt.renderPartitionActions((String) this.second, (PartitionListVM) this.first, (MutableState) this.third, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 16:
                return PhpInterfacesPageKt.showTutorialPanel((ManagedActivityResultLauncher) this.first, (MutableState) this.second, (MutableState) this.third, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 17:
                return SearchActivityKt.buildHistoryChips((List) this.first, (Function1) this.third, (Function1) this.second, (FlowRowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 18:
                return SearchScreensKt.searchLayoutOptionsContent((SearchSettings.SearchLayout) this.first, (Function1) this.third, (MutableState) this.second, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // Reached by kind 19 and by any other out-of-range or negative kind. A mistyped kind
            // therefore calls aboutAndUpdateCards, and fails only if the casts do.
            default:
                return SettingsPageKt.aboutAndUpdateCards((MutableState) this.first, (Function0) this.second, (MutableState) this.third, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
