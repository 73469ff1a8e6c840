/*
 * Packs four captured values into a Compose content lambda of the form (receiver, Composer,
 * Integer). invoke casts the captured values and the receiver to the types the selected kind
 * expects, passes all seven to one static composable helper, and returns its result. The
 * receiver's type depends on the kind: for example, a LazyItemScope for a home page card, a
 * RowScope for the kernel cache chip row, or a ColumnScope for settings sections. Kinds 0 to 9
 * have their own branches, and any other value goes to the theme page's liquid glass settings
 * content.
 */
package unnamed;

import android.content.Context;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.animation.AnimatedContentTransitionScopeImpl;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.layout.LazyLayoutKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.TextFieldCursorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;

import com.github.tvbox.osc.player.ui.KernelSheetsKt;
import com.github.tvbox.osc.ui.components.SearchSettingsSheetKt;
import com.github.tvbox.osc.ui.components.VodCardMenuState;
import com.github.tvbox.osc.ui.page.HomePageKt;
import com.github.tvbox.osc.ui.page.HomeViewModel;
import com.github.tvbox.osc.ui.page.MpvSettingsPageKt;
import com.github.tvbox.osc.ui.page.PreloadSettingsPageKt;
import com.github.tvbox.osc.ui.page.SettingsViewModel;
import com.github.tvbox.osc.ui.page.ThemeSettingsPageKt;
import com.github.tvbox.osc.ui.theme.LiquidGlassConfig;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/** Composable content lambdas with four captured values; {@code kind} selects the target. */
public final class ComposableDispatchLambda implements Function3 {
    /**
     * Chooses the branch. Values outside 0 to 9 all reach
     * ThemeSettingsPageKt.liquidGlassSettingsContent.
     */
    public final int kind;
    /**
     * The four captured values keep their constructor order and are passed in that order in every
     * branch, ahead of receiver, composer and changed.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ComposableDispatchLambda(int kind, Object first, Object second, Object third, Object fourth) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object receiver, Object composer, Object changed) {
        // The receiver is cast per branch, composer is cast to Composer and changed to Integer,
        // and any mismatch throws ClassCastException. Example: kind 4 needs a List first, a
        // Context second, a MutableIntState third, a MutableState fourth and a RowScope receiver
        // for KernelSheetsKt.cacheSizeChipRow.
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                // Kind 1 is the only kind matched by an equality test. The remaining kinds are
                // separated by the nested inequality tests below.
                return AnimatedVisibilityScope.a((AnimatedVisibilityScope) this.first, (EnterTransition) this.second, (ExitTransition) this.third, (String) this.fourth, (Modifier) receiver, (Composer) composer, (Integer) changed);
            }
            if (kind != 2) {
                if (kind != 3) {
                    if (kind != 4) {
                        if (kind != 5) {
                            if (kind != 6) {
                                if (kind != 7) {
                                    if (kind != 8) {
                                        if (kind != 9) {
                                            // Any kind not in 0 to 9.
                                            return ThemeSettingsPageKt.liquidGlassSettingsContent((LiquidGlassConfig) this.first, (MutableState) this.second, (MutableState) this.third, (MutableState) this.fourth, (ColumnScope) receiver, (Composer) composer, (Integer) changed);
                                        }
                                        // Kinds 9 and 1 take a Modifier as the receiver rather
                                        // than a layout scope.
                                        return TextFieldCursorKt.b((Brush) this.first, (LegacyTextFieldState) this.second, (TextFieldValue) this.third, (OffsetMapping) this.fourth, (Modifier) receiver, (Composer) composer, (Integer) changed);
                                    }
                                    return SearchSettingsSheetKt.searchSettingsContent((List) this.first, (MutableState) this.second, (Set) this.third, (MutableState) this.fourth, (ColumnScope) receiver, (Composer) composer, (Integer) changed);
                                }
                                return PreloadSettingsPageKt.preloadSettingsContent((SettingsViewModel) this.first, (State) this.second, (MutableState) this.third, (MutableState) this.fourth, (ColumnScope) receiver, (Composer) composer, (Integer) changed);
                            }
                            return MpvSettingsPageKt.debandRow((Context) this.first, (MutableState) this.second, (Function0) this.third, (MutableState) this.fourth, (ColumnScope) receiver, (Composer) composer, (Integer) changed);
                        }
                        // Kind 5 takes a SaveableStateHolder as its receiver argument.
                        return LazyLayoutKt.a((LazyLayoutPrefetchState) this.first, (Modifier) this.second, (LazyLayoutMeasurePolicy) this.third, (State) this.fourth, (SaveableStateHolder) receiver, (Composer) composer, (Integer) changed);
                    }
                    return KernelSheetsKt.cacheSizeChipRow((List) this.first, (Context) this.second, (MutableIntState) this.third, (MutableState) this.fourth, (RowScope) receiver, (Composer) composer, (Integer) changed);
                }
                return HomePageKt.homeColumnContent((State) this.first, (HomeViewModel) this.second, (Context) this.third, (State) this.fourth, (ColumnScope) receiver, (Composer) composer, (Integer) changed);
            }
            // Kinds 2 and 3 both use the HomeViewModel and a Context but in swapped positions: the
            // view model is first for kind 2 and second for kind 3.
            return HomePageKt.vodCardItem((HomeViewModel) this.first, (Context) this.second, (VodCardMenuState) this.third, (State) this.fourth, (LazyItemScope) receiver, (Composer) composer, (Integer) changed);
        }
        // Kind 0 passes first without a cast, so any object, null included, is accepted there; its
        // receiver is an AnimatedVisibilityScope.
        return AnimatedContentKt.h(this.first, (SnapshotStateList) this.second, (AnimatedContentTransitionScopeImpl) this.third, (Function4) this.fourth, (AnimatedVisibilityScope) receiver, (Composer) composer, (Integer) changed);
    }
}
