/*
 * Defers one of six composable calls that each take only a boolean, a Composer and an Integer.
 * kind 0 chooses the parse dialog title, kinds 1 to 4 choose four SegmentedButtonKt functions, and
 * any other value chooses the theme toggle content.
 */
package unnamed;

import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.runtime.Composer;

import com.github.tvbox.osc.ui.page.ParseListSettingsPageKt;
import com.github.tvbox.osc.ui.page.ThemeSettingsPageKt;

import kotlin.jvm.functions.Function2;

public final class SettingsComposeLambda implements Function2 {
    public final int kind;
    public final boolean flag;

    /**
     * kind is not range-checked: any value outside 0 to 4, such as 5 or -1, reaches the theme
     * toggle branch.
     */
    public SettingsComposeLambda(boolean z, int i) {
        this.kind = i;
        this.flag = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // flag is the only captured value and reaches every target unchanged.
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return ParseListSettingsPageKt.parseDialogTitle(this.flag, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                return SegmentedButtonKt.c(this.flag, composer2, ((Integer) obj2).intValue());
            case 2:
                Composer composer3 = (Composer) obj;
                return SegmentedButtonKt.j(this.flag, composer3, ((Integer) obj2).intValue());
            case 3:
                Composer composer4 = (Composer) obj;
                return SegmentedButtonKt.b(this.flag, composer4, ((Integer) obj2).intValue());
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return SegmentedButtonKt.f(this.flag, composer5, intValue2);
            default:
                Composer composer6 = (Composer) obj;
                return ThemeSettingsPageKt.themeToggleContent(this.flag, composer6, ((Integer) obj2).intValue());
        }
    }
}
