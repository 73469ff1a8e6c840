/*
 * Captures what a scaffold's measure pass produced: the placeable lists, bar heights, layout size,
 * insets and FAB placement. When placement runs, it hands all of these, with the incoming
 * PlacementScope, to ScaffoldKt.c. Placement is therefore a separate, later call from measurement,
 * and it uses whatever the captured lists contain at that moment.
 */
package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.FabPlacement;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.SubcomposeMeasureScope;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class ScaffoldPlacementFunction implements Function1 {
    public final int $bottomBarHeight;
    public final int $layoutHeight;

    /**
     * The lists are stored by reference, not copied, so adding to or removing from them after
     * construction changes what gets placed.
     */
    public final ArrayList $contentPlaceables;

    public final ArrayList $extraPlaceables;

    public final ArrayList $fabPlaceables;

    public final FabPlacement $fabPlacement;

    public final int $layoutWidth;

    public final ArrayList $snackbarPlaceables;

    public final SubcomposeMeasureScope $this_with;

    public final ArrayList $topBarPlaceables;

    public final int $topBarHeight;

    /**
     * Boxed Integers passed on unchanged, so a null here reaches ScaffoldKt.c as null.
     */
    public final Integer $leftInset;

    public final Integer $rightInset;

    public final WindowInsets $windowInsets;

    /**
     * This parameter order matches the argument order of the ScaffoldKt.c call exactly, not the
     * order the fields are declared in. Keep the two in step when adding a value.
     */
    public ScaffoldPlacementFunction(ArrayList contentPlaceables, ArrayList topBarPlaceables, ArrayList snackbarPlaceables, FabPlacement fabPlacement, ArrayList fabPlaceables, int bottomBarHeight, int topBarHeight, WindowInsets windowInsets, SubcomposeMeasureScope subcomposeMeasureScope, int layoutWidth, int layoutHeight, ArrayList extraPlaceables, Integer leftInset, Integer rightInset) {
        this.$contentPlaceables = contentPlaceables;
        this.$topBarPlaceables = topBarPlaceables;
        this.$snackbarPlaceables = snackbarPlaceables;
        this.$fabPlacement = fabPlacement;
        this.$fabPlaceables = fabPlaceables;
        this.$bottomBarHeight = bottomBarHeight;
        this.$topBarHeight = topBarHeight;
        this.$windowInsets = windowInsets;
        this.$this_with = subcomposeMeasureScope;
        this.$layoutWidth = layoutWidth;
        this.$layoutHeight = layoutHeight;
        this.$extraPlaceables = extraPlaceables;
        this.$leftInset = leftInset;
        this.$rightInset = rightInset;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Throws ClassCastException if called with anything other than a Placeable.PlacementScope.
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
        return ScaffoldKt.c(this.$contentPlaceables, this.$topBarPlaceables, this.$snackbarPlaceables, this.$fabPlacement, this.$fabPlaceables, this.$bottomBarHeight, this.$topBarHeight, this.$windowInsets, this.$this_with, this.$layoutWidth, this.$layoutHeight, this.$extraPlaceables, this.$leftInset, this.$rightInset, placementScope);
    }
}
