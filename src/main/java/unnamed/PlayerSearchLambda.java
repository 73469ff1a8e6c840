/*
 * Captures two strings so that a decoration composable can be passed as a Function3 of inner
 * content, composer and changed flags. classId 0 forwards to PlayerSheetsKt.decorationBox and any
 * other value forwards to SearchFieldKt.renderPlaceholder.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.github.tvbox.osc.player.ui.PlayerSheetsKt;
import com.github.tvbox.osc.ui.components.SearchFieldKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PlayerSearchLambda implements Function3 {
    public final String text;
    public final String placeholder;
    // Selects which decoration composable is invoked.
    public final int classId;

    public PlayerSearchLambda(String str, String str2, int i) {
        this.classId = i;
        this.text = str;
        this.placeholder = str2;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Function2 function2 = (Function2) obj;
        Composer composer = (Composer) obj2;
        int changed = (Integer) obj3;
        String str = this.placeholder;
        // The locals swap naming order: str2 holds text and str holds placeholder, so both calls
        // receive text first, then placeholder, content, composer and flags.
        String str2 = this.text;
        switch (this.classId) {
            case 0:
                return PlayerSheetsKt.decorationBox(str2, str, function2, composer, changed);
            default:
                return SearchFieldKt.renderPlaceholder(str2, str, function2, composer, changed);
        }
    }
}
