/*
 * Captures a target and two ints so that a one-argument callback can later call one of two static
 * helpers with them plus the supplied argument. Kind 0 pairs a Path with a ParagraphInfo through
 * MultiParagraph.a; any other kind pairs a KeylineList with a KeylineListScope through
 * StrategyKt.a.
 */
package unnamed;

import androidx.compose.material3.carousel.KeylineList;
import androidx.compose.material3.carousel.KeylineListScope;
import androidx.compose.material3.carousel.StrategyKt;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.text.MultiParagraph;
import androidx.compose.ui.text.ParagraphInfo;

import kotlin.jvm.functions.Function1;

public final class ScopedFunction1 implements Function1 {
    /**
     * first and second pass through unchanged and in that order, after the target and before the
     * invoke argument.
     */
    public final int first;
    public final int second;
    public final Object target;
    public final int kind;

    public ScopedFunction1(Object target, int first, int second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        int second = this.second;
        int first = this.first;
        Object target = this.target;
        switch (i) {
            case 0:
                return MultiParagraph.a((Path) target, first, second, (ParagraphInfo) obj);
            default:
                return StrategyKt.a((KeylineList) target, first, second, (KeylineListScope) obj);
        }
    }
}
