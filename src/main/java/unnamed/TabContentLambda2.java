/*
 * A two-argument function that renders either a tab or a time-picker part from captured values.
 * Each constructor fixes kind, and the generic fields first through sixth hold different types for
 * each kind. invoke casts them back by kind, and the two booleans feed different parameter slots
 * in each call.
 */
package unnamed;

import androidx.compose.foundation.IndicationNodeFactory;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.AnalogTimePickerState;
import androidx.compose.material3.TabKt;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TabContentLambda2 implements Function2 {

    public final int kind;

    public final Object first;
    public final boolean enabled;
    public final Object second;
    public final Object third;
    public final boolean checked;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    /**
     * Sets kind 0. The fields hold the modifier, interaction source, indication factory, click
     * action and two content lambdas for TabKt.e.
     */
    public TabContentLambda2(Modifier modifier, boolean enabled, MutableInteractionSource mutableInteractionSource, IndicationNodeFactory indicationNodeFactory, boolean checked, Function0 action, Function2 firstContent, Function2 secondContent) {
        this.kind = 0;
        this.first = modifier;
        this.enabled = enabled;
        this.second = mutableInteractionSource;
        this.third = indicationNodeFactory;
        this.checked = checked;
        this.fourth = action;
        this.fifth = firstContent;
        this.sixth = secondContent;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0:
                {
                    final Modifier fieldModifier = (Modifier) this.first;
                    final MutableInteractionSource second = (MutableInteractionSource) this.second;
                    final IndicationNodeFactory third = (IndicationNodeFactory) this.third;
                    final Function0 fourth = (Function0) this.fourth;
                    final Function2 firstContent = (Function2) this.fifth;
                    final Function2 secondContent = (Function2) this.sixth;
                    final Composer composer = (Composer) arg1;
                    final int intValue = (Integer) arg2;
                    // Arguments keep the constructor's order. enabled and checked sit second and
                    // fifth.
                    return TabKt.e(fieldModifier, enabled, second, third, checked, fourth, firstContent, secondContent, composer, intValue);
                }
            default:
                {
                    // Here first and second both hold focus requesters, third holds the picker
                    // state and fourth holds the focus manager.
                    final FocusRequester outerFocusRequester = (FocusRequester) this.first;
                    final FocusRequester focusRequester = (FocusRequester) this.second;
                    final AnalogTimePickerState state = (AnalogTimePickerState) this.third;
                    final FocusManager focusManager = (FocusManager) this.fourth;
                    final FocusRequester minuteFocusRequester = (FocusRequester) this.fifth;
                    final FocusRequester hourFocusRequester = (FocusRequester) this.sixth;
                    final Composer composer = (Composer) arg1;
                    final int intValue = (Integer) arg2;
                    // The call order differs from the field order: enabled goes fourth and checked
                    // goes sixth, between the focus manager and the minute requester.
                    return TimePickerKt.d0(outerFocusRequester, focusRequester, state, enabled, focusManager, checked, minuteFocusRequester, hourFocusRequester, composer, intValue);
                }
        }
    }

    /**
     * Sets kind 1 and stores the time-picker values in the same generic fields.
     */
    public TabContentLambda2(FocusRequester outerFocusRequester, FocusRequester focusRequester, AnalogTimePickerState state, boolean enabled, FocusManager focusManager, boolean checked, FocusRequester minuteFocusRequester, FocusRequester hourFocusRequester) {
        this.kind = 1;
        this.first = outerFocusRequester;
        this.second = focusRequester;
        this.third = state;
        this.enabled = enabled;
        this.fourth = focusManager;
        this.checked = checked;
        this.fifth = minuteFocusRequester;
        this.sixth = hourFocusRequester;
    }
}
