/*
 * A two-argument function that renders one of two composable sections. kind 0 selects the web
 * login section, and any other value selects the detail text section.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.github.tvbox.osc.ui.activity.DetailScreensKt;
import com.github.tvbox.osc.ui.page.DanmuLoginPageKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LoginScreenLambda implements Function2 {
    public final String title;
    public final Function1 onAction;
    public final int changed;
    public final int kind;

    public LoginScreenLambda(String str, int i, int kind, Function1 function1) {
        this.kind = kind;
        this.title = str;
        this.onAction = function1;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        int i = changed;
        Function1 action = onAction;
        String text = title;
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // Both branches receive the same title, callback and stored changed flags, along with the
        // Composer. The second argument is unboxed from Integer.
        switch (kind) {
            case 0:
                return DanmuLoginPageKt.renderWebLoginSection(text, action, i, composer, intValue);
            default:
                return DetailScreensKt.detailTextSection(text, action, i, composer, intValue);
        }
    }
}
