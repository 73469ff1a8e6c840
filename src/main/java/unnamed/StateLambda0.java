/*
 * Binds an item id and two MutableState holders to one of four ParseListSettingsPageKt item
 * actions as a no-argument Function0, so the action can run later and return the target's result.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.github.tvbox.osc.ui.page.ParseListSettingsPageKt;

import kotlin.jvm.functions.Function0;

public final class StateLambda0 implements Function0 {
    // Selects which page action runs.
    public final int kind;
    public final int val$id;
    public final MutableState val$loading;
    public final MutableState val$showDialog;

    /**
     * This constructor and the one taking a MutableState first differ only in parameter order;
     * both store the same three values and kind.
     */
    public StateLambda0(int i, MutableState mutableState, MutableState mutableState2, int kind) {
        this.kind = kind;
        this.val$id = i;
        this.val$loading = mutableState;
        this.val$showDialog = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        int id = this.val$id;
        MutableState mutableState = this.val$loading;
        MutableState mutableState2 = this.val$showDialog;
        // Kinds 0 to 2 pick the first three actions; any other value, negative included, runs the
        // fourth.
        switch (i) {
            case 0:
                return ParseListSettingsPageKt.firstItemAction(id, mutableState, mutableState2);
            case 1:
                return ParseListSettingsPageKt.secondItemAction(id, mutableState, mutableState2);
            case 2:
                return ParseListSettingsPageKt.thirdItemAction(id, mutableState, mutableState2);
            default:
                return ParseListSettingsPageKt.fourthItemAction(id, mutableState, mutableState2);
        }
    }

    public StateLambda0(MutableState mutableState, int i, MutableState mutableState2, int kind) {
        this.kind = kind;
        this.val$loading = mutableState;
        this.val$id = i;
        this.val$showDialog = mutableState2;
    }
}
