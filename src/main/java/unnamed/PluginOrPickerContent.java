/*
 * Composable callback shared by two pages: with a Composer and an int it forwards a stored string
 * and two ints either to the plugin centre progress card (kind 0) or to the colour picker's option
 * (any other kind).
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.github.tvbox.osc.ui.components.ThemeColorPickerSheetKt;
import com.github.tvbox.osc.ui.page.PluginCenterPageKt;

import kotlin.jvm.functions.Function2;

public final class PluginOrPickerContent implements Function2 {
    public final String title;
    public final int arg1;
    public final int arg2;
    public final int kind;

    /**
     * Arguments are title, arg1, arg2 and then kind, so kind is last.
     */
    public PluginOrPickerContent(String str, int i, int i2, int i3) {
        this.kind = i3;
        this.title = str;
        this.arg1 = i;
        this.arg2 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return PluginCenterPageKt.progressCardDetail(this.title, this.arg1, this.arg2, composer, intValue);
            default:
                return ThemeColorPickerSheetKt.colorOptionRecompose(this.title, this.arg1, this.arg2, composer, intValue);
        }
    }
}
