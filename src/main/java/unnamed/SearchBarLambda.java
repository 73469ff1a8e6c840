/*
 * A Function2 that captures a search bar's state, slots, modifier, dialog properties, style and
 * the two int flag values. When invoked with a Composer and a boxed int, it replays them in one
 * fixed order into SearchBarKt.k for kind 0 or SearchBarKt.b otherwise. The stored fields are
 * final, so repeated invocations differ only in the Composer and the int.
 */
package unnamed;

import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SearchBarState;
import androidx.compose.material3.SearchBarStyle;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.DialogProperties;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SearchBarLambda implements Function2 {
    public final int kind;
    public final Function2 content;
    public final DialogProperties properties;
    public final Modifier modifier;
    public final Function3 bodyContent;
    public final SearchBarState state;
    public final SearchBarStyle style;
    public final Function2 trailing;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * The last int sets kind. The first two fill changedFlags and defaultFlags, which are passed
     * on in that order.
     */
    public SearchBarLambda(SearchBarState searchBarState, Function2 function2, Modifier modifier, Function2 function22, DialogProperties dialogProperties, SearchBarStyle searchBarStyle, Function3 function3, int i, int i2, int i3) {
        this.kind = i3;
        this.state = searchBarState;
        this.content = function2;
        this.modifier = modifier;
        this.trailing = function22;
        this.properties = dialogProperties;
        this.style = searchBarStyle;
        this.bodyContent = function3;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) first;
                int intValue = ((Integer) second).intValue();
                // The call order is state, content, modifier, trailing, properties, style,
                // bodyContent, the two flag fields, then the Composer and the unboxed int.
                return SearchBarKt.k(this.state, this.content, this.modifier, this.trailing, this.properties, this.style, this.bodyContent, this.changedFlags, this.defaultFlags, composer, intValue);
            // Any kind other than 0 goes to SearchBarKt.b with the same arguments.
            default:
                Composer composer2 = (Composer) first;
                int intValue2 = ((Integer) second).intValue();
                return SearchBarKt.b(this.state, this.content, this.modifier, this.trailing, this.properties, this.style, this.bodyContent, this.changedFlags, this.defaultFlags, composer2, intValue2);
        }
    }
}
