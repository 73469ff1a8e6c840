/*
 * Binds a PlayContainer, an item list and a player into a Function1 that takes an Integer index.
 * classId picks which static PlayContainer handler receives the container, list, player and index,
 * and that handler's result becomes invoke's return value.
 */
package unnamed;

import com.github.tvbox.osc.ui.player.PlayContainer;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PlayContainerLambda implements Function1 {
    public final PlayContainer container;
    public final List items;
    public final PlayerBase player;
    // Selects which container callback receives the index.
    public final int classId;

    public PlayContainerLambda(PlayContainer playContainer, List list, PlayerBase playerBase, int i) {
        this.classId = i;
        this.container = playContainer;
        this.items = list;
        this.player = playerBase;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast is unchecked until it runs, so callers must pass an Integer or a
        // ClassCastException occurs here.
        Integer num = (Integer) obj;
        int i = this.classId;
        PlayerBase playerBase = this.player;
        List list = this.items;
        PlayContainer playContainer = this.container;
        switch (i) {
            case 0:
                return PlayContainer.onIndexSelected(playContainer, list, playerBase, num);
            case 1:
                return PlayContainer.onIndexChanged(playContainer, list, playerBase, num);
            // Any classId other than 0 or 1 sends the index to onIndexConfirmed.
            default:
                return PlayContainer.onIndexConfirmed(playContainer, list, playerBase, num);
        }
    }
}
