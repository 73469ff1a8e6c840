/*
 * Packs the arguments of ten different composable calls into one class and replays the chosen call
 * when given a Composer and an Integer. kind, fixed at construction, picks the target. The same
 * six fields hold different types per kind, and each branch casts them back and reorders them into
 * that target's parameter order. changed and defaultsMask pass through untouched, while the
 * Integer given to invoke is sent separately as the last argument. Because the fields are Object,
 * a kind paired with the wrong values only fails when invoke casts them.
 */
package unnamed;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.material3.CheckboxStyle;
import androidx.compose.material3.RadioButtonColors;
import androidx.compose.material3.RadioButtonKt;
import androidx.compose.material3.RadioButtonStyle;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldDefaults;
import androidx.compose.material3.TooltipState;
import androidx.compose.material3.internal.BasicEdgeToEdgeDialog_androidKt;
import androidx.compose.material3.internal.BasicTooltipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.DialogProperties;

import com.github.tvbox.osc.ui.components.DialogsKt;
import com.github.tvbox.osc.ui.components.SearchSettingsSheetKt;
import com.github.tvbox.osc.ui.music.MusicPlayerScreenKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeSlotLambda implements Function2 {
    public final int kind;
    public final boolean firstFlag;
    public final boolean secondFlag;
    /**
     * Holds the callback or receiver, depending on kind: a Function0, a Function1, a TooltipState
     * or a TextFieldDefaults.
     */
    public final Object target;
    /**
     * Holds a Modifier in every kind except 9, where it holds the InteractionSource.
     */
    public final Object modifier;
    /**
     * Holds the per-kind option: DialogProperties, MutableState, colors, style, Color, a
     * Function0, the item String or TextFieldColors.
     */
    public final Object option;
    /**
     * Holds the trailing argument, which by kind is a content lambda, an interaction source, a
     * Shape or a Function0.
     */
    public final Object slot;
    public final int changed;
    public final int defaultsMask;

    /**
     * Fixes kind 9, the default branch, which calls TextFieldDefaults.e with the defaults instance
     * as its first argument.
     */
    public ComposeSlotLambda(TextFieldDefaults textFieldDefaults, boolean z, boolean z2, InteractionSource interactionSource, TextFieldColors textFieldColors, Shape shape, int i, int i2) {
        this.kind = 9;
        this.target = textFieldDefaults;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.modifier = interactionSource;
        this.option = textFieldColors;
        this.slot = shape;
        this.changed = i;
        this.defaultsMask = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return BasicEdgeToEdgeDialog_androidKt.d((Function0) this.target, (Modifier) this.modifier, (DialogProperties) this.option, this.firstFlag, this.secondFlag, (Function3) this.slot, this.changed, this.defaultsMask, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return BasicTooltipKt.f(this.firstFlag, (TooltipState) this.target, (MutableState) this.option, this.secondFlag, (Modifier) this.modifier, (Function2) this.slot, this.changed, this.defaultsMask, (Composer) obj, ((Integer) obj2).intValue());
            // Kinds 2 and 3, like kinds 6 and 7, differ only in whether option is cast to a colors
            // object or a style object.
            case 2:
                return CheckboxKt.e(this.firstFlag, (Function1) this.target, (Modifier) this.modifier, this.secondFlag, (CheckboxColors) this.option, (MutableInteractionSource) this.slot, this.changed, this.defaultsMask, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return CheckboxKt.f(this.firstFlag, (Function1) this.target, (Modifier) this.modifier, this.secondFlag, (CheckboxStyle) this.option, (MutableInteractionSource) this.slot, this.changed, this.defaultsMask, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return DialogsKt.invokeAVBoxDialog((Function0) this.target, (Modifier) this.modifier, (Color) this.option, this.firstFlag, this.secondFlag, (Function3) this.slot, this.changed, this.defaultsMask, (Composer) obj, ((Integer) obj2).intValue());
            // Both flags lead, then the three Function0 callbacks in target, option, slot order,
            // with the modifier last.
            case 5:
                return MusicPlayerScreenKt.playerControlBar(this.firstFlag, this.secondFlag, (Function0) this.target, (Function0) this.option, (Function0) this.slot, (Modifier) this.modifier, this.changed, this.defaultsMask, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return RadioButtonKt.d(this.firstFlag, (Function0) this.target, (Modifier) this.modifier, this.secondFlag, (RadioButtonColors) this.option, (MutableInteractionSource) this.slot, this.changed, this.defaultsMask, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return RadioButtonKt.c(this.firstFlag, (Function0) this.target, (Modifier) this.modifier, this.secondFlag, (RadioButtonStyle) this.option, (MutableInteractionSource) this.slot, this.changed, this.defaultsMask, (Composer) obj, ((Integer) obj2).intValue());
            // The String sits in option and the click callback in target, as the kind-8
            // constructor stores them.
            case 8:
                return SearchSettingsSheetKt.settingOptionItem((String) this.option, this.firstFlag, this.secondFlag, (Shape) this.slot, (Function0) this.target, (Modifier) this.modifier, this.changed, this.defaultsMask, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return TextFieldDefaults.e((TextFieldDefaults) this.target, this.firstFlag, this.secondFlag, (InteractionSource) this.modifier, (TextFieldColors) this.option, (Shape) this.slot, this.changed, this.defaultsMask, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Fixes kind 8 for a setting option item; the shape goes to slot and the callback to target.
     */
    public ComposeSlotLambda(String str, boolean z, boolean z2, Shape shape, Function0 function0, Modifier modifier, int i, int i2) {
        this.kind = 8;
        this.option = str;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.slot = shape;
        this.target = function0;
        this.modifier = modifier;
        this.changed = i;
        this.defaultsMask = i2;
    }

    /**
     * Takes kind from the caller and serves kinds 0 and 4. obj must be DialogProperties for kind 0
     * or a Color for kind 4, since invoke casts it that way. For example, passing 4 with a Color
     * makes invoke call DialogsKt.invokeAVBoxDialog with that color as its third argument.
     */
    public ComposeSlotLambda(Function0 function0, Modifier modifier, Object obj, boolean z, boolean z2, Function3 function3, int i, int i2, int i3) {
        this.kind = i3;
        this.target = function0;
        this.modifier = modifier;
        this.option = obj;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.slot = function3;
        this.changed = i;
        this.defaultsMask = i2;
    }

    /**
     * Fixes kind 1; the tooltip state goes to target and the MutableState to option.
     */
    public ComposeSlotLambda(boolean z, TooltipState tooltipState, MutableState mutableState, boolean z2, Modifier modifier, Function2 function2, int i, int i2) {
        this.kind = 1;
        this.firstFlag = z;
        this.target = tooltipState;
        this.option = mutableState;
        this.secondFlag = z2;
        this.modifier = modifier;
        this.slot = function2;
        this.changed = i;
        this.defaultsMask = i2;
    }

    /**
     * Serves kinds 2, 3, 6 and 7. function must be a Function1 for the checkbox kinds and a
     * Function0 for the radio kinds, and obj must be the matching colors or style object. Passing
     * 6 with RadioButtonColors, for instance, reaches RadioButtonKt.d.
     */
    public ComposeSlotLambda(boolean z, Function function, Modifier modifier, boolean z2, Object obj, MutableInteractionSource mutableInteractionSource, int i, int i2, int i3) {
        this.kind = i3;
        this.firstFlag = z;
        this.target = function;
        this.modifier = modifier;
        this.secondFlag = z2;
        this.option = obj;
        this.slot = mutableInteractionSource;
        this.changed = i;
        this.defaultsMask = i2;
    }

    /**
     * Fixes kind 5; the three Function0 callbacks fill target, option and slot in that order.
     */
    public ComposeSlotLambda(boolean z, boolean z2, Function0 function0, Function0 function02, Function0 function03, Modifier modifier, int i, int i2) {
        this.kind = 5;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.target = function0;
        this.option = function02;
        this.slot = function03;
        this.modifier = modifier;
        this.changed = i;
        this.defaultsMask = i2;
    }
}
