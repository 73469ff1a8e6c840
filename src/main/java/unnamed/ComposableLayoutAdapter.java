/*
 * Captures the arguments of one composable call so it can be run later as a two-argument function
 * taking the Composer and boxed change bits. Eight modes map to eight composables. Each
 * constructor stores the arguments in four generic slots plus a modifier and two ints. invoke then
 * casts each slot back to the type that mode's target expects. Because the slots hold Object, a
 * constructor and a mode that disagree on slot order fail only at invoke time, with
 * ClassCastException.
 */
package unnamed;

import androidx.compose.animation.CrossfadeKt;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.DragHandleColors;
import androidx.compose.material3.DragHandleKt;
import androidx.compose.material3.DragHandleShapes;
import androidx.compose.material3.DragHandleSizes;
import androidx.compose.material3.MenuDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import androidx.compose.ui.window.PopupPositionProvider;

import com.github.tvbox.osc.player.ui.PlayerSheetsKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableLayoutAdapter implements Function2 {
    /**
     * The three typed constructors fix this at 3, 2 or 7, and the two general forms take it from
     * the caller. Values 0 to 6 name a case, and any other value draws the player sheet header.
     */
    public final int mode;
    /**
     * Both ints pass through unchanged as the two int arguments placed just before the Composer in
     * every target call.
     */
    public final int changed;
    public final int changed1;
    /**
     * Which argument each generic slot holds depends on the constructor, so check the matching
     * invoke case before reordering any assignment.
     */
    public final Object first;
    public final Object fourth;
    public final Modifier modifier;
    public final Object second;
    public final Object third;

    /**
     * Crossfade over a Transition, fixed as mode 3. The transition goes in first, the animation
     * spec in second, the Function1 in third and the Function3 in fourth.
     */
    public ComposableLayoutAdapter(Transition transition, Modifier modifier, FiniteAnimationSpec finiteAnimationSpec, Function1 function1, Function3 function3, int i, int i2) {
        this.mode = 3;
        this.first = transition;
        this.modifier = modifier;
        this.second = finiteAnimationSpec;
        this.third = function1;
        this.fourth = function3;
        this.changed = i;
        this.changed1 = i2;
    }

    /**
     * General form with the modifier first and the mode given last. The next four objects fill
     * third, first, second and fourth in that order. This matches the target argument order of
     * modes 1 and 5.
     */
    public ComposableLayoutAdapter(Modifier modifier, Object obj, Object obj2, Object obj3, Object obj4, int i, int i2, int i3) {
        this.mode = i3;
        this.modifier = modifier;
        this.third = obj;
        this.first = obj2;
        this.second = obj3;
        this.fourth = obj4;
        this.changed = i;
        this.changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                return AndroidView_androidKt.b((Function1) this.third, this.modifier, (Function1) this.first, (Function1) this.second, (Function1) this.fourth, this.changed, this.changed1, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return CardKt.g(this.modifier, (Shape) this.third, (CardColors) this.first, (CardElevation) this.second, (Function3) this.fourth, this.changed, this.changed1, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ContextMenuUiKt.g((PopupPositionProvider) this.first, (Function0) this.second, this.modifier, (ContextMenuColors) this.fourth, (Function1) this.third, this.changed, this.changed1, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return CrossfadeKt.d((Transition) this.first, this.modifier, (FiniteAnimationSpec) this.second, (Function1) this.third, (Function3) this.fourth, this.changed, this.changed1, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return CrossfadeKt.c(this.third, this.modifier, (FiniteAnimationSpec) this.first, (String) this.second, (Function3) this.fourth, this.changed, this.changed1, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return DragHandleKt.g(this.modifier, (DragHandleSizes) this.third, (DragHandleColors) this.first, (DragHandleShapes) this.second, (MutableInteractionSource) this.fourth, this.changed, this.changed1, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return MenuDefaults.b((MenuDefaults) this.third, this.modifier, (Alignment) this.first, (PaddingValues) this.second, (Function2) this.fourth, this.changed, this.changed1, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return PlayerSheetsKt.playerSheetHeader((String) this.first, (Function1) this.third, (String) this.second, this.modifier, (Function0) this.fourth, this.changed, this.changed1, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * General form where one object comes before the modifier and goes into third. This suits
     * modes 0, 4 and 6, whose targets take that object ahead of the modifier.
     */
    public ComposableLayoutAdapter(Object obj, Modifier modifier, Object obj2, Object obj3, Function function, int i, int i2, int i3) {
        this.mode = i3;
        this.third = obj;
        this.modifier = modifier;
        this.first = obj2;
        this.second = obj3;
        this.fourth = function;
        this.changed = i;
        this.changed1 = i2;
    }

    /**
     * Context menu, fixed as mode 2. The colours are stored in fourth and the Function1 in third,
     * and invoke passes fourth before third to match the target's order.
     */
    public ComposableLayoutAdapter(PopupPositionProvider popupPositionProvider, Function0 function0, Modifier modifier, ContextMenuColors contextMenuColors, Function1 function1, int i, int i2) {
        this.mode = 2;
        this.first = popupPositionProvider;
        this.second = function0;
        this.modifier = modifier;
        this.fourth = contextMenuColors;
        this.third = function1;
        this.changed = i;
        this.changed1 = i2;
    }

    /**
     * Player sheet header, fixed as mode 7. The two strings go in first and second, while the
     * Function1 that sits between them in the argument list is stored in third.
     */
    public ComposableLayoutAdapter(String str, Function1 function1, String str2, Modifier modifier, Function0 function0, int i, int i2) {
        this.mode = 7;
        this.first = str;
        this.third = function1;
        this.second = str2;
        this.modifier = modifier;
        this.fourth = function0;
        this.changed = i;
        this.changed1 = i2;
    }
}
