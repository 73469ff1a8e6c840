/*
 * Stores up to three objects plus an enabled flag and replays them as a Function3 taking a
 * receiver, a Composer and an Integer. Kind 0 forwards to ClickableKt.a, kind 1 to
 * buildSearchLeadingItem, kind 2 to TextFieldScrollKt.b, and any other kind to ToggleableKt.a. The
 * three untyped slots are cast according to kind, so the constructor used must match the kind
 * chosen.
 */
package unnamed;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.selection.ToggleableKt;
import androidx.compose.foundation.text.TextFieldScrollKt;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.state.ToggleableState;

import com.github.tvbox.osc.ui.activity.SearchActivityKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class SelectableComposable implements Function3 {
    public final int kind;
    /**
     * Holds a String for kinds 0 and 1, a TextFieldScrollerPosition for kind 2 and a
     * ToggleableState otherwise; roleOrItems and callbackOrSource vary the same way, as the casts
     * in invoke show.
     */
    public final Object stateOrText;
    public final boolean enabled;
    public final Object roleOrItems;
    public final Object callbackOrSource;

    /**
     * Takes the kind explicitly with the flag last, and is the only constructor that can build
     * kinds 2 and 3; obj, obj2 and obj3 go into stateOrText, roleOrItems and callbackOrSource in
     * that order.
     */
    public SelectableComposable(int i, Object obj, Object obj2, Object obj3, boolean z) {
        this.kind = i;
        this.stateOrText = obj;
        this.enabled = z;
        this.roleOrItems = obj2;
        this.callbackOrSource = obj3;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                return ClickableKt.a(this.enabled, (String) this.stateOrText, (Role) this.roleOrItems, (Function0) this.callbackOrSource, (Modifier) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                // Kind 1 receives a LazyItemScope instead of a Modifier as its first argument, and
                // passes the list before the string, the reverse of the slot order the other calls
                // use.
                return SearchActivityKt.buildSearchLeadingItem(this.enabled, (List) this.roleOrItems, (String) this.stateOrText, (Function1) this.callbackOrSource, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return TextFieldScrollKt.b((TextFieldScrollerPosition) this.stateOrText, this.enabled, (OverscrollEffect) this.roleOrItems, (MutableInteractionSource) this.callbackOrSource, (Modifier) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return ToggleableKt.a((ToggleableState) this.stateOrText, this.enabled, (Role) this.roleOrItems, (Function0) this.callbackOrSource, (Modifier) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }

    public SelectableComposable(boolean z, String str, Role role, Function0 function0) {
        this.kind = 0;
        this.enabled = z;
        this.stateOrText = str;
        this.roleOrItems = role;
        this.callbackOrSource = function0;
    }

    /**
     * The list comes before the string here, while the kind 0 constructor takes the string first.
     */
    public SelectableComposable(boolean z, List list, String str, Function1 function1) {
        this.kind = 1;
        this.enabled = z;
        this.roleOrItems = list;
        this.stateOrText = str;
        this.callbackOrSource = function1;
    }
}
