/*
 * Captures every argument of a lazy staggered grid call so it can be run again later as a
 * Function2 of a composer and an int. The two constructors match the vertical and horizontal
 * forms. They differ only in which Arrangement kind they take and where it sits relative to
 * itemSpacing. The constructor used sets mode, and invoke() casts the shared arrangement field
 * back to the matching type and forwards everything to LazyStaggeredGridDslKt.d or e.
 */
package unnamed;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.layout.LazyLayoutCacheWindow;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridDslKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StaggeredGridContentBuilder implements Function2 {
    /**
     * Set to 0 by the vertical constructor and 1 by the horizontal one; no other value is ever
     * stored.
     */
    public final int mode;
    public final StaggeredGridCells cells;
    public final Modifier modifier;
    public final LazyStaggeredGridState state;
    public final float itemSpacing;
    public final boolean reverseLayout;
    public final PaddingValues contentPadding;
    public final FlingBehavior flingBehavior;
    public final boolean userScrollEnabled;
    public final OverscrollEffect overscrollEffect;
    public final LazyLayoutCacheWindow cacheWindow;
    public final Function1 content;
    /**
     * This field and the two below are passed unchanged to the target, ahead of the composer and
     * int supplied at invoke time.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;
    /**
     * Typed as Object because it holds either an Arrangement.Vertical or an
     * Arrangement.Horizontal; mode tells which one.
     */
    public final Object arrangement;

    /**
     * Vertical form: the arrangement comes before itemSpacing, matching the argument order of
     * LazyStaggeredGridDslKt.d.
     */
    public StaggeredGridContentBuilder(StaggeredGridCells staggeredGridCells, Modifier modifier, LazyStaggeredGridState lazyStaggeredGridState, PaddingValues paddingValues, boolean reverseLayout, Arrangement.Vertical vertical, float itemSpacing, FlingBehavior flingBehavior, boolean userScrollEnabled, OverscrollEffect overscrollEffect, LazyLayoutCacheWindow lazyLayoutCacheWindow, Function1 function1, int changed, int changed1, int defaults) {
        this.mode = 0;
        this.cells = staggeredGridCells;
        this.modifier = modifier;
        this.state = lazyStaggeredGridState;
        this.contentPadding = paddingValues;
        this.reverseLayout = reverseLayout;
        this.arrangement = vertical;
        this.itemSpacing = itemSpacing;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.overscrollEffect = overscrollEffect;
        this.cacheWindow = lazyLayoutCacheWindow;
        this.content = function1;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * Horizontal form: itemSpacing comes before the arrangement, matching the argument order of
     * LazyStaggeredGridDslKt.e.
     */
    public StaggeredGridContentBuilder(StaggeredGridCells staggeredGridCells, Modifier modifier, LazyStaggeredGridState lazyStaggeredGridState, PaddingValues paddingValues, boolean reverseLayout, float itemSpacing, Arrangement.Horizontal horizontal, FlingBehavior flingBehavior, boolean userScrollEnabled, OverscrollEffect overscrollEffect, LazyLayoutCacheWindow lazyLayoutCacheWindow, Function1 function1, int changed, int changed1, int defaults) {
        this.mode = 1;
        this.cells = staggeredGridCells;
        this.modifier = modifier;
        this.state = lazyStaggeredGridState;
        this.contentPadding = paddingValues;
        this.reverseLayout = reverseLayout;
        this.itemSpacing = itemSpacing;
        this.arrangement = horizontal;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.overscrollEffect = overscrollEffect;
        this.cacheWindow = lazyLayoutCacheWindow;
        this.content = function1;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Object arrangement = this.arrangement;
        switch (mode) {
            case 0:
                // The captured arguments are forwarded in their stored order, followed by the live
                // Composer and the unboxed int; a null second argument throws NullPointerException
                // when it is unboxed.
                return LazyStaggeredGridDslKt.d(this.cells, this.modifier, this.state, this.contentPadding, this.reverseLayout, (Arrangement.Vertical) arrangement, this.itemSpacing, this.flingBehavior, this.userScrollEnabled, this.overscrollEffect, this.cacheWindow, this.content, this.changed, this.changed1, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // For instances built by the constructors above, this cast matches the
                // Arrangement.Horizontal the mode 1 constructor stored, so it does not fail.
                return LazyStaggeredGridDslKt.e(this.cells, this.modifier, this.state, this.contentPadding, this.reverseLayout, this.itemSpacing, (Arrangement.Horizontal) arrangement, this.flingBehavior, this.userScrollEnabled, this.overscrollEffect, this.cacheWindow, this.content, this.changed, this.changed1, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
