/*
 * Binds one long value into a Function2 over a Composer and an Integer. The long, the Composer and
 * the unboxed Integer are forwarded to one of four composables chosen by the selector fixed at
 * construction.
 */
package unnamed;

import androidx.compose.material3.DateRangePickerDefaults;
import androidx.compose.runtime.Composer;

import com.github.tvbox.osc.ui.page.DanmuApiSettingsPageKt;
import com.github.tvbox.osc.ui.page.ParseListSettingsPageKt;

import kotlin.jvm.functions.Function2;

public final class LongArgComposableLambda implements Function2 {
    public final int selector;
    public final long value;

    public LongArgComposableLambda(long value, int selector) {
        this.selector = selector;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Unboxing happens before the switch, so a null or non-Integer second argument fails for
        // every selector.
        int intValue = ((Integer) obj2).intValue();
        switch (this.selector) {
            case 0:
                return DanmuApiSettingsPageKt.longValueContent(this.value, (Composer) obj, intValue);
            case 1:
                return DateRangePickerDefaults.b(this.value, (Composer) obj, intValue);
            case 2:
                return ParseListSettingsPageKt.editIcon(this.value, (Composer) obj, intValue);
            // Selector 3, and any value outside 0–2, reach deleteIcon.
            default:
                return ParseListSettingsPageKt.deleteIcon(this.value, (Composer) obj, intValue);
        }
    }
}
