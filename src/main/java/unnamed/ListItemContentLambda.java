/*
 * Binds list item colors and a content lambda into a composable Function2 that takes the Composer
 * and a boxed change-flag int. It then forwards all four values to one ListItemKt function chosen
 * by index.
 */
package unnamed;

import androidx.compose.material3.ListItemColors;
import androidx.compose.material3.ListItemKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ListItemContentLambda implements Function2 {

    /**
     * Indexes 0 to 3 each have their own branch, and any other value uses the last one, so no
     * index is ever rejected.
     */
    public final int index;
    public final ListItemColors colors;
    public final Function2 content;

    public ListItemContentLambda(ListItemColors listItemColors, Function2 function2, int i) {
        this.index = i;
        this.colors = listItemColors;
        this.content = function2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        ListItemColors listItemColors = this.colors;
        Function2 function2 = this.content;
        Composer composer = (Composer) obj;
        // Unboxing throws NullPointerException if the flags argument is null.
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return ListItemKt.V(listItemColors, function2, composer, intValue);
            case 1:
                return ListItemKt.k(listItemColors, function2, composer, intValue);
            case 2:
                return ListItemKt.h(listItemColors, function2, composer, intValue);
            case 3:
                return ListItemKt.r(listItemColors, function2, composer, intValue);
            default:
                return ListItemKt.M(listItemColors, function2, composer, intValue);
        }
    }
}
