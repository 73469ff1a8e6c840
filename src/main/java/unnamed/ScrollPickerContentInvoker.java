/*
 * Five-argument composable lambda for picker items: it holds one receiver and, on invoke, forwards
 * it with an Integer, two Booleans, the Composer and the changed Integer to a scroll-field call
 * for kind 0 or a time-picker call otherwise.
 */
package unnamed;

import androidx.compose.material3.ScrollFieldColors;
import androidx.compose.material3.ScrollFieldKt;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function5;

public final class ScrollPickerContentInvoker implements Function5 {
    public final int kind;
    /**
     * Typed as Object because it holds a ScrollFieldColors for kind 0 and a TimePickerState
     * otherwise; a mismatched pair fails with ClassCastException only when invoke runs.
     */
    public final Object $tmp1_rcvr;

    public ScrollPickerContentInvoker(Object obj, int i) {
        this.kind = i;
        this.$tmp1_rcvr = obj;
    }

    @Override // kotlin.jvm.functions.Function5
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        return switch (this.kind) {
            case 0 -> {
            yield ScrollFieldKt.b((ScrollFieldColors) this.$tmp1_rcvr, (Integer) obj, (Boolean) obj2, (Boolean) obj3, (Composer) obj4, (Integer) obj5);
            }
            default -> {
            yield TimePickerKt.y0((TimePickerState) this.$tmp1_rcvr, (Integer) obj, (Boolean) obj2, (Boolean) obj3, (Composer) obj4, (Integer) obj5);
            }
        };
    }
}
