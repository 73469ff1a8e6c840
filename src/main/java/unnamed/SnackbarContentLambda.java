/*
 * Composable lambda that captures a snackbar's content, action and dismiss slots, text style,
 * container and content colors and changed flags. On invoke it forwards them all, with the
 * Composer and the unboxed Integer, to one of four SnackbarKt calls chosen by kind.
 */
package unnamed;

import androidx.compose.material3.SnackbarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

public final class SnackbarContentLambda implements Function2 {
    public final int kind;
    public final Function2 $content;
    public final Function2 $action;
    public final Function2 $dismiss;
    public final TextStyle $textStyle;
    /**
     * Colors are kept as raw longs, the packed form Compose uses for Color values, so they pass
     * through without boxing.
     */
    public final long $containerColor;
    public final long $contentColor;
    /**
     * Changed flags captured at creation, passed separately from the Integer that invoke receives.
     */
    public final int $changed;

    /**
     * The argument order differs from the field order: the changed flags come before kind as the
     * last two ints, so swapping them compiles but picks the wrong call.
     */
    public SnackbarContentLambda(Function2 function2, Function2 function22, Function2 function23, TextStyle textStyle, long j, long j2, int i, int i2) {
        this.kind = i2;
        this.$content = function2;
        this.$action = function22;
        this.$dismiss = function23;
        this.$textStyle = textStyle;
        this.$containerColor = j;
        this.$contentColor = j2;
        this.$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // A null second argument throws NullPointerException on unboxing in every branch.
                return SnackbarKt.j(this.$content, this.$action, this.$dismiss, this.$textStyle, this.$containerColor, this.$contentColor, this.$changed, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return SnackbarKt.l(this.$content, this.$action, this.$dismiss, this.$textStyle, this.$containerColor, this.$contentColor, this.$changed, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return SnackbarKt.r(this.$content, this.$action, this.$dismiss, this.$textStyle, this.$containerColor, this.$contentColor, this.$changed, (Composer) obj, ((Integer) obj2).intValue());
            // Kind 3 and every value other than 0 to 2 use SnackbarKt.p.
            default:
                return SnackbarKt.p(this.$content, this.$action, this.$dismiss, this.$textStyle, this.$containerColor, this.$contentColor, this.$changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
