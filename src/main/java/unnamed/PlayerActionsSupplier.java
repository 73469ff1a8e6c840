/*
 * Binds a PlayerActions instance to one of three no-argument actions, chosen by kind: 0 handles a
 * danmu settings long click, 1 sends danmu, and any other value runs the overlay action.
 */
package unnamed;

import com.github.tvbox.osc.player.state.PlayerActions;
import com.github.tvbox.osc.player.ui.DanmuBottomBarKt;
import com.github.tvbox.osc.player.ui.PlayerOverlayKt;

import kotlin.jvm.functions.Function0;

public final class PlayerActionsSupplier implements Function0 {
    public final PlayerActions actions;
    public final int kind;

    public PlayerActionsSupplier(PlayerActions actions, int kind) {
        this.kind = kind;
        this.actions = actions;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        PlayerActions actions = this.actions;

        switch (kind) {
            case 0:
                return DanmuBottomBarKt.danmuSettingLongClick(actions);
            case 1:
                return DanmuBottomBarKt.sendDanmu(actions);
            // Any kind other than 0 or 1 lands here.
            default:
                return PlayerOverlayKt.onOverlayAction(actions);
        }
    }
}
