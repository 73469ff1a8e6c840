/*
 * Captures one int and replays it as a Function3 taking a scope, a Composer and an Integer. Kind 0
 * passes the int to tabIndicatorRow, and kinds 1 through 8 pass it to one of eight TabRowKt
 * members. Every kind from 8 upward reaches TabRowKt.z.
 */
package unnamed;

import androidx.compose.material3.TabIndicatorScope;
import androidx.compose.material3.TabRowKt;
import androidx.compose.runtime.Composer;

import com.github.tvbox.osc.ui.page.HomeGridLayoutKt;

import java.util.List;

import kotlin.jvm.functions.Function3;

public final class TabIndicatorLambda implements Function3 {
    public final int kind;
    public final int index;

    /**
     * Takes the index first and the kind second, the reverse of the field order, so swapping them
     * selects a different branch without any error.
     */
    public TabIndicatorLambda(int i, int i2) {
        this.kind = i2;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                return HomeGridLayoutKt.tabIndicatorRow(this.index, (TabIndicatorScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return TabRowKt.v(this.index, (TabIndicatorScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return TabRowKt.n(this.index, (TabIndicatorScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                return TabRowKt.q(this.index, (TabIndicatorScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 4:
                // Kinds 4 and 6 cast the first argument to a List rather than a TabIndicatorScope,
                // so they must be invoked with a list.
                return TabRowKt.C(this.index, (List) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 5:
                return TabRowKt.s(this.index, (TabIndicatorScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 6:
                return TabRowKt.g(this.index, (List) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 7:
                return TabRowKt.F(this.index, (TabIndicatorScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return TabRowKt.z(this.index, (TabIndicatorScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
