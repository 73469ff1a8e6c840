/*
 * Function1 that closes over two strings and passes them, with its single argument, to a helper
 * picked by kind. Kinds 0 to 3 take a SemanticsPropertyReceiver for the date input and date range
 * helpers. Kind 4 and above, and negatives, take a ReaderStore.Entry.
 */
package unnamed;

import androidx.compose.material3.DateInputKt;
import androidx.compose.material3.DateRangeInputKt;
import androidx.compose.material3.DateRangePickerDefaults;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.github.tvbox.osc.reader.ReaderStore;

import kotlin.jvm.functions.Function1;

public final class TextSemanticsLambda implements Function1 {
    public final int kind;
    public final String primary;
    public final String secondary;

    /**
     * The strings come first and the kind last; their order is kept when forwarded, so swapping
     * them swaps the two string inputs each target receives.
     */
    public TextSemanticsLambda(String str, String str2, int kind) {
        this.kind = kind;
        this.primary = str;
        this.secondary = str2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return DateInputKt.d(this.primary, this.secondary, (SemanticsPropertyReceiver) value);
            case 1:
                return DateRangeInputKt.g(this.primary, this.secondary, (SemanticsPropertyReceiver) value);
            case 2:
                return DateRangeInputKt.e(this.primary, this.secondary, (SemanticsPropertyReceiver) value);
            case 3:
                return DateRangePickerDefaults.c(this.primary, this.secondary, (SemanticsPropertyReceiver) value);
            case 4:
                return ReaderStore.matchEntry(this.primary, this.secondary, (ReaderStore.Entry) value);
            default:
                return ReaderStore.replaceEntry(this.primary, this.secondary, (ReaderStore.Entry) value);
        }
    }
}
