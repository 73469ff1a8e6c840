/*
 * Adapts a captured zero-argument callback into a one-argument Kotlin function. invoke casts its
 * single argument to the type the selected kind expects, forwards the callback and that argument
 * to one of 23 static helpers, and returns the helper's result. The kind is fixed at construction,
 * so an instance always routes to the same helper. Kinds 0 through 21 each have their own case,
 * and every other value, 22 or not, falls to the default branch.
 */
package unnamed;

import androidx.compose.animation.SkipToLookaheadSizeNodeKt;
import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.foundation.text.input.internal.TextFieldDragAndDropNode_androidKt;
import androidx.compose.foundation.text.selection.SelectionManager_androidKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.LoadingIndicatorKt;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.NavigationItemKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.WavyProgressIndicatorKt;
import androidx.compose.ui.draganddrop.DragAndDropEvent;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.unit.Density;

import com.github.tvbox.osc.player.ui.PlayerSheetsKt;
import com.github.tvbox.osc.ui.components.SearchFieldKt;
import com.github.tvbox.osc.ui.navbar.FloatingNavBarKt;
import com.github.tvbox.osc.ui.page.ConfigManagePageKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** One-argument lambdas capturing a single callback; {@code kind} selects the target. */
public final class ActionDispatchLambda implements Function1 {
    /**
     * Chooses the case in invoke. Values outside 0 to 21 all reach the default
     * WavyProgressIndicatorKt branch, so no kind value is rejected.
     */
    public final int kind;
    /**
     * Passed unchanged as the first argument of every branch. invoke never calls it itself, so
     * whether and when it runs is left to the helper.
     */
    public final Function0 callback;

    public ActionDispatchLambda(int kind, Function0 function0) {
        this.kind = kind;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // If the argument has the wrong type for the chosen kind, the cast throws
        // ClassCastException; a null argument passes every cast and reaches the helper as null.
        // Example: kind 3 with Boolean.TRUE calls ConfigManagePageKt.onEnabledChange(callback,
        // TRUE) and returns what that call returns.
        switch (this.kind) {
            case 0:
                return AppBarKt.W(this.callback, (GraphicsLayerScope) obj);
            case 1:
                return AppBarKt.F(this.callback, (GraphicsLayerScope) obj);
            case 2:
                return AppBarKt.b0(this.callback, (DrawScope) obj);
            case 3:
                return ConfigManagePageKt.onEnabledChange(this.callback, (Boolean) obj);
            case 4:
                return ConfigManagePageKt.onSwitchChange(this.callback, (Boolean) obj);
            case 5:
                return DragGestureDetectorKt.i(this.callback, (PointerInputChange) obj);
            case 6:
                return FloatingNavBarKt.navBarGraphicsLayer(this.callback, (GraphicsLayerScope) obj);
            case 7:
                return LoadingIndicatorKt.g(this.callback, (SemanticsPropertyReceiver) obj);
            case 8:
                return ModalBottomSheetKt.g(this.callback, (Throwable) obj);
            case 9:
                return NavigationItemKt.r(this.callback, (GraphicsLayerScope) obj);
            case 10:
                return PlayerSheetsKt.onKeyboardAction(this.callback, (KeyboardActionScope) obj);
            case 11:
                return ProgressIndicatorKt.a(this.callback, (SemanticsPropertyReceiver) obj);
            case 12:
                return ProgressIndicatorKt.r(this.callback, (SemanticsPropertyReceiver) obj);
            case 13:
                return SearchFieldKt.onSearchAction(this.callback, (KeyboardActionScope) obj);
            case 14:
                return SelectionManager_androidKt.e(this.callback, (Density) obj);
            case 15:
                // Kind 15 is the only branch taking a raw List, and the cast does not check its
                // element type.
                return SemanticsPropertiesKt.a(this.callback, (List) obj);
            case 16:
                return SkipToLookaheadSizeNodeKt.a(this.callback, (GraphicsLayerScope) obj);
            case 17:
                return TextFieldDragAndDropNode_androidKt.a(this.callback, (DragAndDropEvent) obj);
            case 18:
                return TextFieldSelectionManager_androidKt.d(this.callback, (Density) obj);
            case 19:
                // Kinds 3, 4, 19 and 20 take a Boolean; a Boolean given to any other kind fails
                // its cast.
                return TimePickerKt.b(this.callback, (Boolean) obj);
            case 20:
                return TimePickerKt.z0(this.callback, (Boolean) obj);
            case 21:
                return WavyProgressIndicatorKt.g(this.callback, (SemanticsPropertyReceiver) obj);
            default:
                // Handles kind 22 and any value outside 0 to 21, negatives included.
                return WavyProgressIndicatorKt.h(this.callback, (SemanticsPropertyReceiver) obj);
        }
    }
}
