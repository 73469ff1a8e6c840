/*
 * Acts as one Function1 class that stands for thirty single-argument lambdas, picked by the
 * integer kind fixed at construction. The lambdas come from Compose layout, lazy lists and grids,
 * text input, Material 3 list items and menus, and inspection. invoke casts its one argument to
 * the type the chosen target expects and returns that target's result, so an argument that does
 * not fit the kind fails with ClassCastException. Only kind 2 does its work inline, and every
 * other kind calls a static function.
 */
package unnamed;

import androidx.activity.compose.LocalActivityKt;
import androidx.compose.foundation.lazy.LazyListMeasureKt;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.foundation.lazy.grid.LazyGridMeasureKt;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.input.internal.IntIntervalTree;
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest;
import androidx.compose.material3.ListItemKt;
import androidx.compose.material3.MenuAnchorPosition;
import androidx.compose.material3.MenuPositionScope;
import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.LookaheadScopeKt;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.AlignmentLinesOwner;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.LookaheadPassDelegate;
import androidx.compose.ui.node.MeasurePassDelegate;
import androidx.compose.ui.platform.InspectableValueKt;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.input.ImeAction;
import androidx.compose.ui.text.input.TextFieldValue;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LayoutModifierFunction implements Function1 {
    /**
     * Chooses the branch in invoke; it is set once and never changes, so an instance always acts
     * as the same lambda.
     */
    public final int kind;

    public LayoutModifierFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object arg) {
        // Any kind outside 0 to 28, including a negative one, falls to the default menu-anchor
        // branch.
        switch (this.kind) {
            case 0:
                return InspectableValueKt.a((InspectorInfo) arg);
            case 1:
                // The argument is passed on without a cast, unlike in every other branch.
                return IntIntervalTree.b(arg);
            case 2:
                // Draws the node's own content and nothing else, making this a pass-through draw
                // step that returns Unit.
                ContentDrawScope contentDrawScope = (ContentDrawScope) arg;
                // Calling getClass on a null scope throws NullPointerException, so a null fails
                // here before drawContent.
                contentDrawScope.getClass();
                contentDrawScope.drawContent();
                return Unit.INSTANCE;
            case 3:
                return LayoutKt.c((LayoutNode) arg);
            case 4:
                return LazyGridIntervalContent.g((LazyGridItemSpanScope) arg);
            case 5:
                // Kinds 5, 9 and 12 take a placement scope for the grid, list and staggered-grid
                // measure steps.
                return LazyGridMeasureKt.b((Placeable.PlacementScope) arg);
            case 6:
                // Kinds 6, 11 and 13 take a List for the grid, list and staggered-grid state
                // functions.
                return LazyGridState.d((List) arg);
            case 7:
                return LazyGridStateKt.d((Integer) arg);
            case 8:
                return LazyGridStateKt.b((Integer) arg);
            case 9:
                return LazyListMeasureKt.c((Placeable.PlacementScope) arg);
            case 10:
                return LazyListScope.a((Integer) arg);
            case 11:
                return LazyListState.a((List) arg);
            case 12:
                return LazyStaggeredGridMeasureKt.b((Placeable.PlacementScope) arg);
            case 13:
                return LazyStaggeredGridState.b((List) arg);
            case 14:
                return LegacyTextFieldState.d((TextFieldValue) arg);
            case 15:
                return LegacyTextInputMethodRequest.c((List) arg);
            case 16:
                return LegacyTextInputMethodRequest.b((ImeAction) arg);
            case 17:
                return ListItemKt.v((SemanticsPropertyReceiver) arg);
            case 18:
                return ListItemKt.R((SemanticsPropertyReceiver) arg);
            case 19:
                return ListItemKt.f((SemanticsPropertyReceiver) arg);
            case 20:
                return LocalActivityKt.a((CompositionLocalAccessorScope) arg);
            case 21:
                // Kinds 21 to 23 and 25 to 27 all take an AlignmentLinesOwner, split between the
                // lookahead and measure pass delegates.
                return LookaheadPassDelegate.c((AlignmentLinesOwner) arg);
            case 22:
                return LookaheadPassDelegate.g((AlignmentLinesOwner) arg);
            case 23:
                return LookaheadPassDelegate.d((AlignmentLinesOwner) arg);
            case 24:
                return LookaheadScopeKt.b((LayoutNode) arg);
            case 25:
                return MeasurePassDelegate.c((AlignmentLinesOwner) arg);
            case 26:
                return MeasurePassDelegate.d((AlignmentLinesOwner) arg);
            case 27:
                return MeasurePassDelegate.a((AlignmentLinesOwner) arg);
            case 28:
                return MenuAnchorPosition.i((MenuPositionScope) arg);
            default:
                return MenuAnchorPosition.e((MenuPositionScope) arg);
        }
    }
}
