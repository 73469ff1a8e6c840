/*
 * Composable content that closes over a callback, a content lambda and an int. It forwards them,
 * with the Composer and changed flags, to one of two scaffold helpers.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.github.tvbox.osc.ui.activity.LiveScreensKt;
import com.github.tvbox.osc.ui.page.DanmuApiSettingsPageKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int kind;
    public final Function0 callback;
    public final Function2 content;
    public final int flags;

    /**
     * The argument order chooses the target: a constructor call with the callback first sets kind
     * 0 for pageScaffold, and one with the content first sets kind 1 for screenScaffold.
     */
    public ScreenContentLambda(Function0 function0, Function2 function2, int flags) {
        this.kind = 0;
        this.callback = function0;
        this.content = function2;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        // Unboxing means a null second argument throws NullPointerException before any target
        // runs.
        int changed = (Integer) changedArg;
        switch (kind) {
            case 0:
                return DanmuApiSettingsPageKt.pageScaffold(this.callback, this.content, this.flags, composer, changed);
            default:
                return LiveScreensKt.screenScaffold(this.callback, this.content, this.flags, composer, changed);
        }
    }

    public ScreenContentLambda(Function2 function2, Function0 function0, int flags) {
        this.kind = 1;
        this.content = function2;
        this.callback = function0;
        this.flags = flags;
    }
}
