/*
 * Packs many one-argument callbacks into a single Function1 class. The constructor stores a
 * receiver and a variant code. invoke casts the receiver and its one argument to the types that
 * variant needs, then forwards both to a static helper. Codes 0 to 28 each have their own case,
 * and any other code, negatives included, reaches the TextFieldImplKt case at the end. If a code
 * is paired with the wrong receiver or argument type, the cast throws a ClassCastException. Only
 * case 15 builds its result here rather than delegating.
 */
package unnamed;

import androidx.compose.animation.RenderInTransitionOverlayNode;
import androidx.compose.animation.SharedMutableTransformState;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.content.ReceiveContentNode;
import androidx.compose.foundation.gestures.ScrollingLogic;
import androidx.compose.foundation.gestures.ScrollingLogic2D;
import androidx.compose.foundation.layout.RulerAlignmentKt;
import androidx.compose.foundation.style.StyleOuterNode;
import androidx.compose.foundation.text.SecureTextFieldController;
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope;
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuModifierKt;
import androidx.compose.foundation.text.input.internal.RecordingInputConnection;
import androidx.compose.foundation.text.input.internal.TextFieldCoreModifierNode;
import androidx.compose.foundation.text.selection.MouseSelectionObserver;
import androidx.compose.foundation.text.selection.SelectionGesturesKt;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.SnapshotMutableDoubleStateImpl;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.runtime.SnapshotMutableIntStateImpl;
import androidx.compose.runtime.SnapshotMutableLongStateImpl;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.composer.gapbuffer.SlotTable;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.compose.ui.draganddrop.DragAndDropEvent;
import androidx.compose.ui.draw.ShadowGraphicsLayerElement;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.RootMeasurePolicy;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.input.EditCommand;
import androidx.compose.ui.unit.IntSize;
import androidx.navigationevent.NavigationEventDispatcher;
import androidx.navigationevent.compose.RememberNavigationEventDispatcherOwnerKt;
import androidx.room3.RoomConnectionManager;
import androidx.sqlite.SQLiteConnection;

import com.github.tvbox.osc.ui.components.SkeletonKt;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class ComposeCallbackDispatcher implements Function1 {
    // Selects which callback invoke forwards to.
    public final int variant;
    /**
     * The receiver's type depends on variant. For example, case 1 reads it as a
     * ControlledComposition, case 2 as a Recomposer, case 5 as a ContentDrawScope and case 7 as a
     * raw ArrayList.
     */
    public final Object receiver;

    public ComposeCallbackDispatcher(Object obj, int i) {
        this.variant = i;
        this.receiver = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int variant = this.variant;
        Object receiver = this.receiver;
        switch (variant) {
            case 0:
                return ReceiveContentNode.c((ReceiveContentNode) receiver, (DragAndDropEvent) obj);
            case 1:
                // The argument is not cast in this case, so any Object is passed to the helper.
                return Recomposer.c((ControlledComposition) receiver, obj);
            case 2:
                // This case expects its argument to be a Throwable. Any other value fails at the
                // cast.
                return Recomposer.g((Recomposer) receiver, (Throwable) obj);
            case 3:
                return RecordingInputConnection.a((RecordingInputConnection) receiver, (EditCommand) obj);
            case 4:
                return RememberNavigationEventDispatcherOwnerKt.a((NavigationEventDispatcher) receiver,
                        (DisposableEffectScope) obj);
            case 5:
                // Both values here are draw scopes: the receiver is cast to ContentDrawScope and
                // the argument to DrawScope.
                return RenderInTransitionOverlayNode.c((ContentDrawScope) receiver, (DrawScope) obj);
            case 6:
                return RoomConnectionManager.a((RoomConnectionManager) receiver, (SQLiteConnection) obj);
            case 7:
                // The list is cast without any check on its element type.
                return RootMeasurePolicy.c((ArrayList) receiver, (Placeable.PlacementScope) obj);
            case 8:
                return RulerAlignmentKt.d((Measurable) receiver, (Placeable.PlacementScope) obj);
            case 9:
                return ScrollState.e((ScrollState) receiver, (Float) obj);
            case 10:
                return ScrollingLogic.a((ScrollingLogic) receiver, (Offset) obj);
            case 11:
                return ScrollingLogic2D.a((ScrollingLogic2D) receiver, (Offset) obj);
            case 12:
                return SecureTextFieldController.a((SecureTextFieldController) receiver, (FocusState) obj);
            case 13:
                return SelectionGesturesKt.a((MouseSelectionObserver) receiver, (PointerInputChange) obj);
            case 14:
                // Here the captured value is a Role and the per-call argument is the semantics
                // receiver, the reverse of case 29.
                return SemanticsNode.b((Role) receiver, (SemanticsPropertyReceiver) obj);
            case 15:
                {
                    ClassTypeDescriptor descriptor = (ClassTypeDescriptor) receiver;
                    // The argument is an index into two parallel arrays. A null throws a
                    // NullPointerException on unboxing, and an index past either array throws an
                    // ArrayIndexOutOfBoundsException.
                    int intValue = (Integer) obj;
                    // For example, if elementNames[1] is "age" and elementDescriptors[1] has the
                    // serial name "kotlin.Int", index 1 yields "age: kotlin.Int".
                    return descriptor.elementNames[intValue] + ": " + descriptor.elementDescriptors[intValue].getSerialName();
                }
            case 16:
                return ShadowGraphicsLayerElement.a((ShadowGraphicsLayerElement) receiver, (GraphicsLayerScope) obj);
            case 17:
                return SharedMutableTransformState.b((SharedMutableTransformState) receiver, (IntSize) obj);
            case 18:
                // The Brush is fixed at construction, while a new DrawScope arrives with each
                // call.
                return SkeletonKt.drawSkeletonBrush((Brush) receiver, (DrawScope) obj);
            case 19:
                return SlotTable.a((SlotTable) receiver, (MovableContentStateReference) obj);
            case 20:
                // Each of the four primitive state holders (double, float, int, long) must receive
                // the matching boxed type. A mismatch, such as an Integer passed to the Double
                // case, fails at the cast.
                return SnapshotMutableDoubleStateImpl.p((SnapshotMutableDoubleStateImpl) receiver, (Double) obj);
            case 21:
                return SnapshotMutableFloatStateImpl.p((SnapshotMutableFloatStateImpl) receiver, (Float) obj);
            case 22:
                return SnapshotMutableIntStateImpl.p((SnapshotMutableIntStateImpl) receiver, (Integer) obj);
            case 23:
                return SnapshotMutableLongStateImpl.p((SnapshotMutableLongStateImpl) receiver, (Long) obj);
            case 24:
                // The generic state holder takes its argument uncast, so a value of any type
                // reaches the helper.
                return SnapshotMutableStateImpl.p((SnapshotMutableStateImpl) receiver, obj);
            case 25:
                // As in case 1, the argument is passed through uncast.
                return SnapshotStateObserver.c((SnapshotStateObserver) receiver, obj);
            case 26:
                return StyleOuterNode.e((StyleOuterNode) receiver, (GraphicsLayerScope) obj);
            case 27:
                // The argument must itself be a Function1. It is forwarded as that interface with
                // no further check.
                return TextContextMenuModifierKt.b((TextContextMenuBuilderScope) receiver, (Function1) obj);
            case 28:
                return TextFieldCoreModifierNode.c((TextFieldCoreModifierNode) receiver, (LayoutCoordinates) obj);
            default:
                // This case catches every code above 28 and below 0. It expects the receiver to be
                // a CharSequence.
                return TextFieldImplKt.v((CharSequence) receiver, (SemanticsPropertyReceiver) obj);
        }
    }
}
