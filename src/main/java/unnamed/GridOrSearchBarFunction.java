/*
 * Packs either a collect-page grid or a search bar into one three-argument function, and both use
 * the same untyped fields. kind records which layout the fields hold, and invoke casts them back
 * to match. The grid variant is called with a BoxWithConstraintsScope and the search-bar variant
 * with a FocusRequester, each followed by a Composer and an Integer.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.material3.SearchBarColors;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SearchBarState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.Dp;

import com.github.tvbox.osc.ui.page.CollectPageKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class GridOrSearchBarFunction implements Function3 {
    /**
     * 0 for the grid constructor and 1 for the search-bar constructor. The Object fields must be
     * read with the types of the matching constructor, or the casts in invoke fail.
     */
    public final int kind;
    /**
     * Holds a Dp for kind 0 and a SearchBarState for kind 1.
     */
    public final Object dimension;
    public final float spacing;
    /**
     * Holds a LazyGridState for kind 0 and the Modifier for kind 1. In the same way, firstState
     * and secondState hold two State objects or a Shape and SearchBarColors. context and selection
     * hold a Context and MutableState or a Function3 and Function2.
     */
    public final Object gridState;
    public final Object firstState;
    public final Object secondState;
    public final Object context;
    public final float minWidth;
    public final Object selection;

    // Grid content variant
    public GridOrSearchBarFunction(float spacing, Dp dp, float minWidth, LazyGridState lazyGridState, State state, State state2, Context context, MutableState mutableState) {
        this.kind = 0;
        this.spacing = spacing;
        this.dimension = dp;
        this.minWidth = minWidth;
        this.gridState = lazyGridState;
        this.firstState = state;
        this.secondState = state2;
        this.context = context;
        this.selection = mutableState;
    }

    // Search bar variant
    public GridOrSearchBarFunction(SearchBarState searchBarState, Modifier modifier, Shape shape, SearchBarColors searchBarColors, float spacing, float minWidth, Function3 function3, Function2 function2) {
        // spacing and minWidth are the only fields that hold the same type in both variants.
        this.kind = 1;
        this.spacing = spacing;
        this.dimension = searchBarState;
        this.gridState = modifier;
        this.firstState = shape;
        this.secondState = searchBarColors;
        this.minWidth = minWidth;
        this.context = function3;
        this.selection = function2;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Any kind other than 0 takes the search-bar branch.
        switch (this.kind) {
            case 0: {
                float spacing = this.spacing;
                Dp dp = (Dp) this.dimension;
                return CollectPageKt.buildGridContent(spacing, dp, this.minWidth, (LazyGridState) this.gridState, (State) this.firstState, (State) this.secondState, (Context) this.context, (MutableState) this.selection, (BoxWithConstraintsScope) obj, (Composer) obj2, (Integer) obj3);
            }
            default: {
                SearchBarState searchBarState = (SearchBarState) this.dimension;
                Modifier modifier = (Modifier) this.gridState;
                Shape shape = (Shape) this.firstState;
                SearchBarColors searchBarColors = (SearchBarColors) this.secondState;
                float spacing = this.spacing;
                float minWidth = this.minWidth;
                Function3 function3 = (Function3) this.context;
                Function2 function2 = (Function2) this.selection;
                return SearchBarKt.v0(searchBarState, modifier, shape, searchBarColors, spacing, minWidth, function3, function2, (FocusRequester) obj, (Composer) obj2, (Integer) obj3);
            }
        }
    }
}
