/*
 * Captures everything a navigation bar or rail item call needs: four composable slots, a boolean,
 * two callbacks and an int. When called with a Composer and an int, it forwards these in the same
 * order to NavigationBarKt.i for kind 0, or to NavigationRailKt.b for any other kind. Both calls
 * take the same argument list, so one field layout serves both.
 */
package unnamed;

import androidx.compose.material3.NavigationBarKt;
import androidx.compose.material3.NavigationRailKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NavigationSlotLambda implements Function2 {
    public final int kind;
    public final Function2 slot1;
    public final Function2 slot2;
    public final Function2 slot3;
    public final Function2 slot4;
    public final boolean flag;
    public final Function0 callback1;
    public final Function0 callback2;
    public final int level;

    public NavigationSlotLambda(Function2 slot1, Function2 slot2, Function2 slot3, Function2 slot4, boolean flag, Function0 callback1, Function0 callback2, int level, int kind) {
        this.kind = kind;
        this.slot1 = slot1;
        this.slot2 = slot2;
        this.slot3 = slot3;
        this.slot4 = slot4;
        this.flag = flag;
        this.callback1 = callback1;
        this.callback2 = callback2;
        this.level = level;
    }

    /**
     * Each call rebuilds the argument list from the final fields. Repeated calls therefore pass
     * the same captured values, and only the Composer and int change.
     */
    public Object invoke(Object o, Object o2) {
        switch (this.kind) {
            case 0:
                return NavigationBarKt.i(this.slot1, this.slot2, this.slot3, this.slot4, this.flag, this.callback1, this.callback2, this.level, (Composer) o, ((Integer) o2).intValue());
            default:
                return NavigationRailKt.b(this.slot1, this.slot2, this.slot3, this.slot4, this.flag, this.callback1, this.callback2, this.level, (Composer) o, ((Integer) o2).intValue());
        }
    }

}
