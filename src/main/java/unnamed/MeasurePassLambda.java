/*
 * Wraps a MeasurePassDelegate as a no-argument callback that calls one of its static helpers,
 * chosen by index, with that delegate.
 */
package unnamed;

import androidx.compose.ui.node.MeasurePassDelegate;

import kotlin.jvm.functions.Function0;

public final class MeasurePassLambda implements Function0 {

    public final MeasurePassDelegate delegate;
    public final int index;

    public MeasurePassLambda(MeasurePassDelegate measurePassDelegate, int i) {
        this.index = i;
        this.delegate = measurePassDelegate;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indexes 0 and 1 have their own branches, and 2 and any other value reach the last one.
        switch (this.index) {
            case 0:
                return MeasurePassDelegate.g(this.delegate);
            case 1:
                return MeasurePassDelegate.f(this.delegate);
            default:
                return MeasurePassDelegate.e(this.delegate);
        }
    }
}
