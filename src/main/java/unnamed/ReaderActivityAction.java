/*
 * Binds a ReaderActivity to one of two static ReaderActivity calls as a no-argument function. A
 * variant code fixed at construction picks which call runs.
 */
package unnamed;

import com.github.tvbox.osc.ui.activity.ReaderActivity;

import kotlin.jvm.functions.Function0;

public final class ReaderActivityAction implements Function0 {
    // Selects which ReaderActivity call invoke forwards to.
    public final int variant;
    public final ReaderActivity activity;

    public ReaderActivityAction(ReaderActivity activity, int i) {
        this.variant = i;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        ReaderActivity activity = this.activity;
        // Only code 0 calls dismissActivity. Every other value, negatives included, calls
        // closeOnNavigate.
        switch (variant) {
            case 0:
                return ReaderActivity.dismissActivity(activity);
            default:
                return ReaderActivity.closeOnNavigate(activity);
        }
    }
}
