/*
 * Captures the full argument set of a search bar composable so it can be run later as a Function2
 * over a Composer and an Integer, the argument shape of a composable lambda. invoke chooses one of
 * two SearchBarKt functions by kind. It passes the captured state, the two lambdas, the modifier,
 * the popup properties and the two ints, followed by the Composer and the unboxed Integer. The
 * fields are final, so every invocation of one instance forwards the same captured values.
 */
package unnamed;

import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SearchBarState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupProperties;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SearchBarContentLambda3 implements Function2 {
    public final int kind;
    /**
     * Passed by reference on every call, so each invocation sees the same state object rather than
     * a copy.
     */
    public final SearchBarState searchBarState;
    public final Function2 content;
    public final Modifier modifier;
    public final PopupProperties popupProperties;
    public final Function1 onQueryChange;
    public final Function3 bodyContent;
    /**
     * Forwarded as the seventh and eighth arguments for both kinds; this class never reads them
     * itself.
     */
    public final int startIndex;
    public final int endIndex;

    public SearchBarContentLambda3(SearchBarState searchBarState, Function2 function2, Modifier modifier, PopupProperties popupProperties, Function1 function1, Function3 function3, int startIndex, int endIndex, int kind) {
        this.kind = kind;
        this.searchBarState = searchBarState;
        this.content = function2;
        this.modifier = modifier;
        this.popupProperties = popupProperties;
        this.onQueryChange = function1;
        this.bodyContent = function3;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 calls m0 and every other value calls a; both receive identical argument lists, so
        // only the target differs.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Unboxing throws NullPointerException if the second argument is null, before the
                // target runs.
                int intValue = ((Integer) obj2).intValue();
                return SearchBarKt.m0(this.searchBarState, this.content, this.modifier, this.popupProperties, this.onQueryChange, this.bodyContent, this.startIndex, this.endIndex, composer, intValue);
            default:
                Composer composer1 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return SearchBarKt.a(this.searchBarState, this.content, this.modifier, this.popupProperties, this.onQueryChange, this.bodyContent, this.startIndex, this.endIndex, composer1, intValue2);
        }
    }
}
