/*
 * Binds a title and message pair into a Function2 over a Composer and an Integer. Both strings are
 * passed, title first, to one of four composables chosen by the selector.
 */
package unnamed;

import androidx.compose.material3.DateInputKt;
import androidx.compose.material3.DateRangeInputKt;
import androidx.compose.runtime.Composer;

import com.github.tvbox.osc.ui.page.ServiceWebScreenKt;

import kotlin.jvm.functions.Function2;

public final class StringPairComposableLambda implements Function2 {
    public final String title;
    public final String message;
    public final int selector;

    public StringPairComposableLambda(String title, String message, int selector) {
        this.selector = selector;
        this.title = title;
        this.message = message;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast and unboxed before the switch, so a wrong type fails whichever
        // branch the selector picks.
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (this.selector) {
            case 0:
                return DateInputKt.b(this.title, this.message, composer, intValue);
            case 1:
                return DateRangeInputKt.d(this.title, this.message, composer, intValue);
            case 2:
                return DateRangeInputKt.k(this.title, this.message, composer, intValue);
            // Selector 3, and any value outside 0–2, go to ServiceWebScreenKt.TitleMessageContent.
            default:
                return ServiceWebScreenKt.TitleMessageContent(this.title, this.message, composer, intValue);
        }
    }
}
