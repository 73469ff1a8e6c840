/*
 * Compose Function2 that takes a Composer and an Integer of changed flags and renders one of three
 * app-bar or time-picker pieces. It casts the untyped first, second, third and content fields
 * according to kind. Kind 0 calls AppBarKt.N with window insets, padding values and a horizontal
 * arrangement. Kind 1, set by the five-argument constructor, calls
 * EdgeToEdgeTopBarKt.renderTopAppBarContent with title, scroll behaviour, navigation and actions.
 * Any other kind calls TimePickerKt.E with shapes, state, colors and a Function0. The float height
 * goes to every renderer.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerShapes;
import androidx.compose.material3.TimePickerState;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;

import com.github.tvbox.osc.ui.components.EdgeToEdgeTopBarKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TopBarLambda implements Function2 {
    public final int kind;
    public final float height;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Function content;

    /**
     * Callers must store objects that match the kind's casts in invoke; for kind 0, first is
     * WindowInsets, second PaddingValues, third Arrangement.Horizontal and content a Function3.
     */
    public TopBarLambda(Object first, float height, Object second, Object third, Function content, int kind) {
        this.kind = kind;
        this.first = first;
        this.height = height;
        this.second = second;
        this.third = third;
        this.content = content;
    }

    /**
     * Fixes kind to 1 and puts the title content in first, the scroll behaviour in second, the
     * navigation content in third and the actions in content, matching the casts in the kind 1
     * branch.
     */
    public TopBarLambda(float height, Function2 titleContent, TopAppBarScrollBehavior topAppBarScrollBehavior, Function2 navigationContent, Function3 actions) {
        this.kind = 1;
        this.height = height;
        this.first = titleContent;
        this.second = topAppBarScrollBehavior;
        this.third = navigationContent;
        this.content = actions;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            // Every kind other than 0 and 1 lands here, so the fields must then hold time-picker
            // shapes, state, colors and a Function0, or the casts throw.
            default: {
                TimePickerShapes timePickerShapes = (TimePickerShapes)this.first;
                TimePickerState timePickerState = (TimePickerState)this.second;
                TimePickerColors timePickerColors = (TimePickerColors)this.third;
                Function0 function0 = (Function0)this.content;
                Composer composer = (Composer)composerArg;
                int changed = (Integer)changedArg;
                return TimePickerKt.E(timePickerShapes, this.height, timePickerState, timePickerColors, function0, composer, changed);
            }
            case 1: {
                Function2 titleContent = (Function2)this.first;
                TopAppBarScrollBehavior topAppBarScrollBehavior = (TopAppBarScrollBehavior)this.second;
                Function2 navigationContent = (Function2)this.third;
                Function3 actions = (Function3)this.content;
                Composer composer = (Composer)composerArg;
                int changed = (Integer)changedArg;
                // Here height is the first argument, while N and E take it second.
                return EdgeToEdgeTopBarKt.renderTopAppBarContent(this.height, titleContent, topAppBarScrollBehavior, navigationContent, actions, composer, changed);
            }
            case 0: {
                WindowInsets windowInsets = (WindowInsets)this.first;
                PaddingValues paddingValues = (PaddingValues)this.second;
                Arrangement.Horizontal horizontal = (Arrangement.Horizontal)this.third;
                Function3 function3 = (Function3)this.content;
                Composer composer = (Composer)composerArg;
                int changed = ((Integer)changedArg).intValue();
                return AppBarKt.N(windowInsets, this.height, paddingValues, horizontal, function3, composer, changed);
            }
        }
    }
}
