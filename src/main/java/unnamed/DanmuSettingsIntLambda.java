/*
 * Adapts ten settings handlers into one Kotlin Function1 that takes an Integer choice. The
 * selector fixed at construction picks the handler. The callback and MutableIntState given at
 * construction are passed unchanged to that handler along with the unboxed choice, and the
 * handler's return value becomes the result.
 */
package unnamed;

import androidx.compose.runtime.MutableIntState;

import com.github.tvbox.osc.player.ui.DanmuSheetsKt;
import com.github.tvbox.osc.ui.page.DanmuSettingsPageKt;

import kotlin.jvm.functions.Function1;

public final class DanmuSettingsIntLambda implements Function1 {
    /**
     * Values 0 to 8 each reach a distinct handler. Any other value, negative ones included, falls
     * to the default branch.
     */
    public final int selector;
    public final Function1 onSelected;
    public final MutableIntState state;

    public DanmuSettingsIntLambda(Function1 onSelected, MutableIntState state, int selector) {
        this.selector = selector;
        this.onSelected = onSelected;
        this.state = state;
    }

    /**
     * The argument must be a non-null Integer. Any other type throws ClassCastException, and null
     * throws NullPointerException on unboxing.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return DanmuSettingsPageKt.onMaxCountSelected(this.onSelected, this.state, ((Integer) obj).intValue());
            case 1:
                return DanmuSettingsPageKt.onDenseSelected(this.onSelected, this.state, ((Integer) obj).intValue());
            case 2:
                return DanmuSettingsPageKt.onStrokeSelected(this.onSelected, this.state, ((Integer) obj).intValue());
            case 3:
                return DanmuSettingsPageKt.onOffsetSelected(this.onSelected, this.state, ((Integer) obj).intValue());
            case 4:
                return DanmuSettingsPageKt.onSizeSelected(this.onSelected, this.state, ((Integer) obj).intValue());
            case 5:
                return DanmuSettingsPageKt.onAlphaSelected(this.onSelected, this.state, ((Integer) obj).intValue());
            case 6:
                return DanmuSettingsPageKt.onSpeedSelected(this.onSelected, this.state, ((Integer) obj).intValue());
            case 7:
                return DanmuSettingsPageKt.onLinesSelected(this.onSelected, this.state, ((Integer) obj).intValue());
            case 8:
                return DanmuSheetsKt.onOptionSelected(this.onSelected, this.state, ((Integer) obj).intValue());
            // Every selector outside 0–8 lands here.
            default:
                return DanmuSheetsKt.onItemSelected(this.onSelected, this.state, ((Integer) obj).intValue());
        }
    }
}
