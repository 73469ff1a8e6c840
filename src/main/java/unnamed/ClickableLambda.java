/*
 * A Function3 with two constructors sharing one set of loosely typed fields. The kind value chosen
 * by the constructor decides how invoke casts those fields back. Kind 0 holds a Role, a second
 * String and three Function0 callbacks, and forwards them with an incoming Modifier to
 * ClickableKt.b. Kind 1 holds a MutableInteractionSource, three Function2 slots and
 * TextFieldColors, and forwards them with an incoming Function2 to SearchBarDefaults.i. A field
 * filled with the other constructor's type would fail the casts in invoke.
 */
package unnamed;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.SearchBarDefaults;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ClickableLambda implements Function3 {
    public final int kind;
    public final boolean enabled;
    public final String text;
    /**
     * Holds the second String in kind 0 and the MutableInteractionSource in kind 1.
     */
    public final Object source;
    /**
     * Holds a Role in kind 0 and a Function2 in kind 1.
     */
    public final Object callbackOrRole;
    public final Function onLongClick;
    public final Function onClick;
    /**
     * Holds the third Function0 in kind 0 and the TextFieldColors in kind 1.
     */
    public final Object colorsOrBlock;
    public final boolean focusable;

    /**
     * The third Function0 goes into colorsOrBlock, not onClick. It is passed after focusable when
     * ClickableKt.b is called.
     */
    public ClickableLambda(boolean z, String str, Role role, Function0 function0, Function0 function02, Function0 function03, String str2, boolean z2) {
        this.kind = 0;
        this.enabled = z;
        this.text = str;
        this.callbackOrRole = role;
        this.source = str2;
        this.onLongClick = function0;
        this.onClick = function02;
        this.focusable = z2;
        this.colorsOrBlock = function03;
    }

    public ClickableLambda(String str, boolean z, MutableInteractionSource mutableInteractionSource, Function2 function2, Function2 function22, Function2 function23, TextFieldColors textFieldColors, boolean z2) {
        this.kind = 1;
        this.text = str;
        this.enabled = z;
        this.source = mutableInteractionSource;
        this.callbackOrRole = function2;
        this.onLongClick = function22;
        this.onClick = function23;
        this.colorsOrBlock = textFieldColors;
        this.focusable = z2;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.kind) {
            case 0:
                // Argument order for ClickableKt.b is enabled, text, role, the second string, both
                // callbacks, focusable, then the third callback, the Modifier, the Composer and
                // the int.
                Role role = (Role) this.callbackOrRole;
                String str = (String) this.source;
                Function0 function0 = (Function0) this.onLongClick;
                Function0 function02 = (Function0) this.onClick;
                Function0 function03 = (Function0) this.colorsOrBlock;
                Modifier modifier = (Modifier) first;
                Composer composer = (Composer) second;
                int intValue = ((Integer) third).intValue();
                return ClickableKt.b(this.enabled, this.text, role, str, function0, function02, this.focusable, function03, modifier, composer, intValue);
            // Reached by any kind other than 0. Here the first invoke argument is a Function2
            // rather than a Modifier.
            default:
                MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) this.source;
                Function2 function2 = (Function2) this.callbackOrRole;
                Function2 function22 = (Function2) this.onLongClick;
                Function2 function23 = (Function2) this.onClick;
                TextFieldColors textFieldColors = (TextFieldColors) this.colorsOrBlock;
                Function2 function24 = (Function2) first;
                Composer composer2 = (Composer) second;
                int intValue2 = ((Integer) third).intValue();
                return SearchBarDefaults.i(this.text, this.enabled, mutableInteractionSource, function2, function22, function23, textFieldColors, this.focusable, function24, composer2, intValue2);
        }
    }
}
