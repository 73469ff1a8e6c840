/*
 * Adapts two captured values plus a selector into a three-argument function and routes each call
 * to one of thirty targets. Most cases forward both captured values followed by the three call
 * arguments. These are cast either as a composable content lambda (receiver scope, Composer, boxed
 * Integer) or as a layout measure lambda (measure scope, Measurable, Constraints). Cases 15 and 16
 * instead release a captured lock and return Unit, and case 28 unboxes its last two arguments as
 * ints. The selector must be paired with captured values of the types its case casts to, since
 * nothing checks them before the call.
 */
package unnamed;

import android.content.Context;
import android.text.Spannable;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.SharedTransitionScope;
import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.Indication;
import androidx.compose.foundation.IndicationKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.material3.AlertDialogKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.FloatingActionButtonMenuKt;
import androidx.compose.material3.FloatingActionButtonMenuScope;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SearchBarState;
import androidx.compose.material3.SearchBarStyleScope;
import androidx.compose.material3.TabRowKt$ScrollableTabRowImpl$1$scope$1$1;
import androidx.compose.material3.internal.PredictiveBackState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.input.pointer.PointerInteropFilter_androidKt;
import androidx.compose.ui.input.pointer.RequestDisallowInterceptTouchEvent;
import androidx.compose.ui.layout.ApproachMeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.platform.extensions.SpannableExtensions_androidKt;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import com.github.tvbox.osc.bean.Movie;
import com.github.tvbox.osc.bean.MovieSort;
import com.github.tvbox.osc.player.state.MpvSettingSheetState;
import com.github.tvbox.osc.player.state.SelectDialogState;
import com.github.tvbox.osc.player.ui.MpvSheetsKt;
import com.github.tvbox.osc.player.ui.PlayerSelectDialogKt;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.github.tvbox.osc.ui.activity.LiveScreensKt;
import com.github.tvbox.osc.ui.activity.SearchActivityKt;
import com.github.tvbox.osc.ui.activity.SearchScreensKt;
import com.github.tvbox.osc.ui.components.FilterSheetKt;
import com.github.tvbox.osc.ui.music.MusicPlayerScreenKt;
import com.github.tvbox.osc.ui.music.MusicPlayerState;
import com.github.tvbox.osc.ui.page.DownloadPageKt;
import com.github.tvbox.osc.ui.page.DownloadViewModel;
import com.github.tvbox.osc.ui.page.HomeGridLayoutKt;
import com.github.tvbox.osc.ui.page.HomeViewModel;
import com.github.tvbox.osc.ui.page.MpvConfigPageKt;
import com.github.tvbox.osc.ui.page.MpvSettingsPageKt;
import com.github.tvbox.osc.ui.page.PhpInterfacesPageKt;
import com.github.tvbox.osc.ui.page.PlaySettingsPageKt;
import com.github.tvbox.osc.util.PhpInterfaces;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class DispatchFunction3 implements Function3 {
    /**
     * Values 0 to 28 have explicit cases; every other value, including negatives, reaches the
     * default tab-row measure branch.
     */
    public final int index;
    /**
     * Cast per case to whatever the selected target expects, for example a LayoutDirection for
     * case 0 or a LockState for cases 15 and 16.
     */
    public final Object first;
    public final Object second;

    /**
     * The selector comes last, after both captured values.
     */
    public DispatchFunction3(Object first, Object second, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        int index = this.index;
        Object second = this.second;
        Object first = this.first;
        switch (index) {
            case 0:
                // Content lambdas like this one pass p3 on as a boxed Integer instead of unboxing
                // it, so only the target reads its value.
                return AlertDialogKt.j((LayoutDirection) first, (Function2) second, (FlowRowScope) p1, (Composer) p2, (Integer) p3);
            case 1:
                // Measure lambdas take the scope, the child Measurable and the incoming
                // Constraints, in that order.
                return AnimatedVisibilityKt.d((Function1) first, (Transition) second, (MeasureScope) p1, (Measurable) p2, (Constraints) p3);
            case 2:
                return AppBarKt.c0((Function3) first, (Function2) second, (RowScope) p1, (Composer) p2, (Integer) p3);
            case 3:
                return ContextMenuUiKt.e((Function1) first, (ContextMenuColors) second, (ColumnScope) p1, (Composer) p2, (Integer) p3);
            case 4:
                return DownloadPageKt.j((DownloadViewModel) first, (State) second, (RowScope) p1, (Composer) p2, (Integer) p3);
            case 5:
                return FilterSheetKt.b((MovieSort.SortFilter) first, (MutableState) second, (FlowRowScope) p1, (Composer) p2, (Integer) p3);
            case 6:
                return FloatingActionButtonMenuKt.j((MutableState) first, (FloatingActionButtonMenuScope) second, (MeasureScope) p1, (Measurable) p2, (Constraints) p3);
            case 7:
                // The grid item scope arrives with each call, while the view model and its
                // partition are captured once at construction.
                return HomeGridLayoutKt.k((HomeViewModel) first, (HomeViewModel.Partition) second, (LazyGridItemScope) p1, (Composer) p2, (Integer) p3);
            case 8:
                return IndicationKt.b((Indication) first, (InteractionSource) second, (Modifier) p1, (Composer) p2, (Integer) p3);
            case 9:
                // The List is a raw type here, so its element type is checked only where the
                // target reads it.
                return LiveScreensKt.p((List) first, (LivePlayActivity) second, (ColumnScope) p1, (Composer) p2, (Integer) p3);
            case 10:
                return MpvConfigPageKt.r((List) first, (Context) second, (ColumnScope) p1, (Composer) p2, (Integer) p3);
            case 11:
                return MpvSettingsPageKt.I((MutableIntState) first, (MutableIntState) second, (ColumnScope) p1, (Composer) p2, (Integer) p3);
            case 12:
                return MpvSheetsKt.z((Context) first, (MpvSettingSheetState) second, (ColumnScope) p1, (Composer) p2, (Integer) p3);
            // Cases 12 and 13 share the Context in first and differ in what second holds: a
            // settings-sheet state versus a callback.
            case 13:
                return MpvSheetsKt.y((Context) first, (Function1) second, (RowScope) p1, (Composer) p2, (Integer) p3);
            case 14:
                return MusicPlayerScreenKt.f((MusicPlayerState) first, (MutableState) second, (BoxWithConstraintsScope) p1, (Composer) p2, (Integer) p3);
            case 15:
                // The casts come first, so a p1 or p3 of the wrong type throws ClassCastException
                // before unlock runs; the release is keyed by the captured second value, not by
                // any call argument.
                LockState lockState = (LockState) first;
                Throwable cause = (Throwable) p1;
                CoroutineContext context = (CoroutineContext) p3;
                lockState.unlock(second);
                return Unit.INSTANCE;
            case 16:
                // Records the owner on the lock, then releases it for that owner.
                LockState lockedState = (LockState) first;
                LockOwner lockOwner = (LockOwner) second;
                Throwable error = (Throwable) p1;
                Unit value = (Unit) p2;
                CoroutineContext callContext = (CoroutineContext) p3;
                // Both steps use lockOwner.owner, so the stored owner and the one passed to unlock
                // always match; all casts above run first, so a p2 that is not Unit throws before
                // the lock is touched.
                LockState.ownerUpdater.set(lockedState, lockOwner.owner);
                lockedState.unlock(lockOwner.owner);
                return Unit.INSTANCE;
            case 17:
                return PhpInterfacesPageKt.P((String) first, (PhpInterfaces.Item) second, (RowScope) p1, (Composer) p2, (Integer) p3);
            case 18:
                return PlaySettingsPageKt.p((Context) first, (State) second, (ColumnScope) p1, (Composer) p2, (Integer) p3);
            case 19:
                return PlayerSelectDialogKt.f((SelectDialogState) first, (Function0) second, (ColumnScope) p1, (Composer) p2, (Integer) p3);
            case 20:
                // Modifier-factory cases 8 and 20 receive the Modifier being built as p1, together
                // with a Composer.
                return PointerInteropFilter_androidKt.b((Function1) first, (RequestDisallowInterceptTouchEvent) second, (Modifier) p1, (Composer) p2, (Integer) p3);
            case 21:
                return SearchActivityKt.n((List) first, (Function1) second, (FlowRowScope) p1, (Composer) p2, (Integer) p3);
            case 22:
                return SearchActivityKt.u((String) first, (Function1) second, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 23:
                // The per-call arguments here are a Path, a Size and a LayoutDirection, while the
                // Density and Animatable are captured once.
                return SearchBarKt.E0((Density) first, (Animatable) second, (Path) p1, (Size) p2, (LayoutDirection) p3);
            case 24:
                return SearchBarKt.M((SearchBarStyleScope) first, (Function3) second, (ColumnScope) p1, (Composer) p2, (Integer) p3);
            case 25:
                // This content lambda's receiver is a PredictiveBackState rather than a layout
                // scope.
                return SearchBarKt.L((Function4) first, (SearchBarState) second, (PredictiveBackState) p1, (Composer) p2, (Integer) p3);
            case 26:
                return SearchScreensKt.q((Movie.Video) first, (String) second, (BoxScope) p1, (Composer) p2, (Integer) p3);
            case 27:
                // Uses the approach-pass scope, so p1 must be an ApproachMeasureScope, not a plain
                // MeasureScope.
                return SharedTransitionScope.c((Function0) first, (SharedTransitionScope) second, (ApproachMeasureScope) p1, (Measurable) p2, (Constraints) p3);
            case 28:
                // Both trailing ints are unboxed here, so a null p2 or p3 throws
                // NullPointerException, unlike the content cases, which pass p3 boxed.
                return SpannableExtensions_androidKt.a((Spannable) first, (Function4) second, (SpanStyle) p1, ((Integer) p2).intValue(), ((Integer) p3).intValue());
            default:
                // Reached for selector 29 and any value outside 0 to 28; second must be the
                // tab-row scope object itself.
                return TabRowKt$ScrollableTabRowImpl$1$scope$1$1.a((Function4) first, (TabRowKt$ScrollableTabRowImpl$1$scope$1$1) second, (MeasureScope) p1, (Measurable) p2, (Constraints) p3);
        }
    }
}
