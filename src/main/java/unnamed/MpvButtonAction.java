/*
 * Captures one custom mpv button together with its row scope, context and a callback. When
 * invoked, it runs one of three config page actions on that button: move up, move down or delete,
 * as picked by the mode. All three receive the same four captured values in the same order.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;

import com.github.tvbox.osc.player.mpv.MpvConfigStore;
import com.github.tvbox.osc.ui.page.MpvConfigPageKt;

import kotlin.jvm.functions.Function0;

public final class MpvButtonAction implements Function0 {
    /**
     * Mode 0 moves the button up, 1 moves it down, and any other value deletes it.
     */
    public final int mode;
    public final MpvConfigStore.CustomButton button;
    public final Context context;
    public final Function0 onClick;
    public final RowScope scope;

    /**
     * A RowScopeInstance is accepted but stored as a RowScope. The button is the last argument
     * before the mode.
     */
    public MpvButtonAction(RowScopeInstance rowScopeInstance, Function0 function0, Context context, MpvConfigStore.CustomButton customButton, int i) {
        this.mode = i;
        this.scope = rowScopeInstance;
        this.onClick = function0;
        this.context = context;
        this.button = customButton;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return MpvConfigPageKt.moveButtonUp(this.scope, this.onClick, this.context, this.button);
            case 1:
                return MpvConfigPageKt.moveButtonDown(this.scope, this.onClick, this.context, this.button);
            default:
                return MpvConfigPageKt.deleteButtonAction(this.scope, this.onClick, this.context, this.button);
        }
    }
}
