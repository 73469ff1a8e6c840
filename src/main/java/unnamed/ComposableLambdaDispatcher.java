/*
 * Stores the captured arguments of a composable call in three untyped slots plus an int. When
 * invoked with a Composer and a boxed Integer, it switches on kind, casts the slots to the types
 * that branch needs and forwards them. The generic constructors let the caller pick kind, while
 * two constructors fix kind 4 and kind 13. Because first, second and third are plain Objects, only
 * the kind that built the instance settles a slot's type. A mismatch shows up as
 * ClassCastException when invoke runs, not at construction.
 */
package unnamed;

import android.view.View;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.material3.ExposedDropdownMenu_androidKt;
import androidx.compose.material3.MenuKt;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.material3.TimePickerDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistry;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.platform.ComposeViewContext;
import androidx.compose.ui.unit.Density;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import com.github.tvbox.osc.bean.MovieSort;
import com.github.tvbox.osc.player.state.PlayerActions;
import com.github.tvbox.osc.player.state.PlayerUiState;
import com.github.tvbox.osc.player.ui.PlayerBottomBarKt;
import com.github.tvbox.osc.player.ui.ScreenDisplaySheetKt;
import com.github.tvbox.osc.reader.BookshelfPageKt;
import com.github.tvbox.osc.reader.ReaderStore;
import com.github.tvbox.osc.ui.activity.LiveScreensKt;
import com.github.tvbox.osc.ui.activity.SearchScreensKt;
import com.github.tvbox.osc.ui.components.CapsuleSegmentedButtonKt;
import com.github.tvbox.osc.ui.components.FilterSheetKt;
import com.github.tvbox.osc.ui.components.SegmentStyle;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

public final class ComposableLambdaDispatcher implements Function2 {

    // selects which composable call this instance performs
    public final int kind;
    /**
     * Slots whose types depend on kind; each branch of invoke shows the cast it applies.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * The int argument forwarded to each target. Kind 4 passes it second and kind 13 passes it
     * third; every other branch passes it right after the three slots.
     */
    public final int varargs;

    /**
     * Generic constructor taking the int first and kind second. For example, new
     * ComposableLambdaDispatcher(n, 7, modifier, manager, content) builds a kind 7 instance that
     * calls CoreTextFieldKt.n(modifier, manager, content, n, composer, flags).
     */
    public ComposableLambdaDispatcher(int i, int i2, Object obj, Object obj2, Object obj3) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.varargs = i;
    }

    /**
     * Fixes kind 4 and stores the int between the list and the callback, so invoke can pass it as
     * the second argument.
     */
    public ComposableLambdaDispatcher(List list, int i, Function1 function1, SegmentStyle segmentStyle) {
        this.kind = 4;
        this.first = list;
        this.varargs = i;
        this.second = function1;
        this.third = segmentStyle;
    }

    /**
     * Fixes kind 13; the image vector goes into third and is passed last, after the int.
     */
    public ComposableLambdaDispatcher(MutableInteractionSource mutableInteractionSource, Function0 function0, int i, ImageVector imageVector) {
        this.kind = 13;
        this.first = mutableInteractionSource;
        this.second = function0;
        this.varargs = i;
        this.third = imageVector;
    }

    /**
     * Generic constructor whose Function2 goes into third, not first. Branches 14, 19 and the
     * default read third as their leading Function2, so an instance built here for kind 14 calls
     * MenuKt.z(function2, obj as Modifier, obj2 as Function2, ...).
     */
    public ComposableLambdaDispatcher(Function2 function2, Object obj, Object obj2, int i, int i2) {
        this.kind = i2;
        this.third = function2;
        this.first = obj;
        this.second = obj2;
        this.varargs = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kinds follow the alphabetical order of the target class names, and callers pass these
        // numbers directly through the generic constructors. Inserting a new target must therefore
        // not renumber existing ones. obj2 is unboxed with intValue, so a null obj2 throws
        // NullPointerException.
        switch (this.kind) {
            case 0:
                return AndroidSelectionHandles_androidKt.c((OffsetProvider) this.first, (Alignment) this.second, (Function2) this.third, this.varargs, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return BasicTextContextMenuProviderKt.f((ProvidableCompositionLocal) this.first, (Function5) this.second, (Function2) this.third, this.varargs, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return BookshelfPageKt.recomposeBookEntry((ReaderStore.Entry) this.first, (Function0) this.second, (Function0) this.third, this.varargs, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return CanvasKt.a((Modifier) this.first, (String) this.second, (Function1) this.third, this.varargs, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return CapsuleSegmentedButtonKt.recomposeCapsuleSegmentedButton((List) this.first, this.varargs, (Function1) this.second, (SegmentStyle) this.third, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                // Kind 5 passes second and third without a cast because this target takes them as
                // plain objects.
                return ComposableLambdaImpl.l((ComposableLambdaImpl) this.first, this.second, this.third, this.varargs, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return ComposeViewContext.c((ComposeViewContext) this.first, (AndroidComposeView) this.second, (Function2) this.third, this.varargs, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return CoreTextFieldKt.n((Modifier) this.first, (TextFieldSelectionManager) this.second, (Function2) this.third, this.varargs, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                TextContextMenuDataProvider textContextMenuDataProvider = (TextContextMenuDataProvider) this.second;
                return DefaultTextContextMenuDropdownProvider_androidKt.d((TextContextMenuSession) this.first, textContextMenuDataProvider, (Function0) this.third, this.varargs, (Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return ExposedDropdownMenu_androidKt.c((View) this.first, (Density) this.second, (Function0) this.third, this.varargs, (Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return FilterSheetKt.recomposeFilterSheet((MovieSort.SortData) this.first, (Function0) this.second, (Function1) this.third, this.varargs, (Composer) obj, ((Integer) obj2).intValue());
            case 11:
                // Kinds 11 and 12 both call LifecycleEffectKt. They differ in the scope type held
                // in second, resume-pause for 11 and start-stop for 12.
                return LifecycleEffectKt.a((LifecycleOwner) this.first, (LifecycleResumePauseEffectScope) this.second, (Function1) this.third, this.varargs, (Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return LifecycleEffectKt.f((LifecycleOwner) this.first, (LifecycleStartStopEffectScope) this.second, (Function1) this.third, this.varargs, (Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return LiveScreensKt.recomposeLiveIconButton((MutableInteractionSource) this.first, (Function0) this.second, this.varargs, (ImageVector) this.third, (Composer) obj, ((Integer) obj2).intValue());
            case 14:
                // Here third supplies the first argument and first the second, the reverse of the
                // slot order.
                return MenuKt.z((Function2) this.third, (Modifier) this.first, (Function2) this.second, this.varargs, (Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return PlayerBottomBarKt.recomposePlayerBottomBar((PlayerUiState) this.first, (PlayerActions) this.second, (Modifier) this.third, this.varargs, (Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return RetainedValuesStoreRegistry.b((RetainedValuesStoreRegistry) this.first, this.second, (Function2) this.third, this.varargs, (Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return ScreenDisplaySheetKt.recomposeScreenDisplaySheet((PlayerUiState) this.first, (Function1) this.second, (Function0) this.third, this.varargs, (Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return SearchScreensKt.recomposeSearchItem((String) this.first, (Function0) this.second, (Function0) this.third, this.varargs, (Composer) obj, ((Integer) obj2).intValue());
            case 19:
                // The slots go out as third, first, second, rotated relative to their storage
                // order.
                return SegmentedButtonKt.d((Function2) this.third, (Function2) this.first, (PaddingValues) this.second, this.varargs, (Composer) obj, ((Integer) obj2).intValue());
            case 20:
                // second must be an Object array for this kind, or the cast fails.
                return TextLinkScope.h((TextLinkScope) this.first, (Object[]) this.second, (Function1) this.third, this.varargs, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // Kind 21 and any kind not listed above reach this branch, so an unexpected kind
                // runs the time picker target instead of failing.
                return TimePickerDialogKt.l((Function2) this.third, (Function2) this.first, (Function3) this.second, this.varargs, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
