/*
 * Packages a page action as a no-argument callback. The function block and the two MutableState
 * holders captured at construction are handed, in that order, to a page function picked by index.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.github.tvbox.osc.ui.page.ConfigManagePageKt;
import com.github.tvbox.osc.ui.page.DanmuApiSettingsPageKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Function0-диспетчер: передаёт Function2 и два MutableState в функцию страницы, выбранную по index.
public final class PageActionLambda implements Function0 {

    public final int index;
    public final MutableState firstState;
    public final Function2 block;
    public final MutableState secondState;

    public PageActionLambda(Function2 function2, MutableState mutableState, MutableState mutableState2, int i) {
        this.index = i;
        this.block = function2;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Index 0 calls the config manage page handler, and any other value, not just 1, calls the
        // danmu API settings handler. The constructor takes the index as its last argument.
        switch (this.index) {
            case 0:
                return ConfigManagePageKt.onRequestConfigPermission(this.block, this.firstState, this.secondState);
            default:
                return DanmuApiSettingsPageKt.onRequestAddMenuAction(this.block, this.firstState, this.secondState);
        }
    }
}
