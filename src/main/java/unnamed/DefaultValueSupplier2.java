/*
 * Supplies a value from one of thirty static calls, picked by a selector fixed at construction, so
 * one class can serve as many different parameterless Kotlin functions.
 */
package unnamed;

import androidx.compose.animation.SharedContentNodeKt;
import androidx.compose.animation.SharedMutableTransformState;
import androidx.compose.animation.SkipToLookaheadSizeNodeKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.material3.ShapesKt;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.StaticComputedProvidableCompositionLocal;
import androidx.compose.ui.text.SpanStyleKt;

import com.github.tvbox.osc.player.state.SubtitleSheetState;
import com.github.tvbox.osc.ui.page.SettingsPageKt;
import com.github.tvbox.osc.ui.page.SettingsViewModel;

import kotlin.jvm.functions.Function0;

public final class DefaultValueSupplier2 implements Function0 {
    /**
     * The meaningful choices are 0 to 28 plus the default branch. The value is never
     * range-checked, so any number outside 0 to 28 quietly yields TopAppBarDefaults.f().
     */
    public final int selector;

    public DefaultValueSupplier2(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Each invoke runs the chosen static method again and caches nothing, so a method that
        // allocates gives a fresh object every time. For example, selector 5 calls
        // SharedMutableTransformState.c() on every invoke.
        switch (this.selector) {
            // Selectors 0 to 2 and 14 reach the settings page, settings view model and subtitle
            // sheet classes; all the others call into Compose.
            case 0: return SettingsPageKt.noOpAction();
            case 1: return SettingsPageKt.emptyAction();
            case 2: return SettingsViewModel.emptyCallback();
            case 3: return ShapesKt.a();
            case 4: return SharedContentNodeKt.a();
            case 5: return SharedMutableTransformState.c();
            case 6: return SharedMutableTransformState.e();
            case 7: return SharedMutableTransformState.a();
            case 8: return SharedMutableTransformState.d();
            case 9: return SharedMutableTransformState.f();
            case 10: return SkipToLookaheadSizeNodeKt.b();
            case 11: return SnackbarHostKt.d();
            case 12: return SpanStyleKt.a();
            case 13: return StaticComputedProvidableCompositionLocal.a();
            case 14: return SubtitleSheetState.doNothing();
            case 15: return SurfaceKt.g();
            case 16: return TextContextMenuProviderKt.a();
            case 17: return TextContextMenuProviderKt.b();
            case 18: return TextKt.k();
            case 19: return TextLinkScope.f();
            case 20: return TextLinkScope.g();
            case 21: return TextSelectionColorsKt.a();
            case 22: return TimePickerKt.a0();
            case 23: return TopAppBarDefaults.d();
            case 24: return TopAppBarDefaults.g();
            case 25: return TopAppBarDefaults.i();
            case 26: return TopAppBarDefaults.h();
            case 27: return TopAppBarDefaults.a();
            case 28: return TopAppBarDefaults.b();
            // Reached by 29 and by every selector outside 0 to 28, negatives included.
            default: return TopAppBarDefaults.f();
        }
    }
}
