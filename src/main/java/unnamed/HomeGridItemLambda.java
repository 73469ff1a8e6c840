/*
 * Holds a size and a kind. When invoked with a grid item scope, an index, a Composer and an int,
 * it calls primaryGridItem for kind 0 and secondaryGridItem for any other kind, passing size
 * first.
 */
package unnamed;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;

import com.github.tvbox.osc.ui.page.HomeGridLayoutKt;

import kotlin.jvm.functions.Function4;

public final class HomeGridItemLambda implements Function4 {
    public final float size;
    public final int kind;

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0:
                // The second and fourth arguments are unboxed Integers, so a null in either throws
                // NullPointerException.
                return HomeGridLayoutKt.primaryGridItem(this.size, (LazyGridItemScope) obj, ((Integer) obj2).intValue(), (Composer) obj3, ((Integer) obj4).intValue());
            default:
                return HomeGridLayoutKt.secondaryGridItem(this.size, (LazyGridItemScope) obj, ((Integer) obj2).intValue(), (Composer) obj3, ((Integer) obj4).intValue());
        }
    }

    /**
     * Unlike the field order, kind is the second parameter here, after size.
     */
    public HomeGridItemLambda(float f, int i) {
        this.kind = i;
        this.size = f;
    }
}
