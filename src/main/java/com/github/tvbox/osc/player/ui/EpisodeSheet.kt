/*
 * Shows the episode list as a four-column grid inside a player overlay. Each cell reports its
 * index to the sheet state and then closes the overlay through the dismiss action that
 * PlayerDialog provides, so the page's onDismiss runs after the overlay's close animation.
 */
package com.github.tvbox.osc.player.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.github.tvbox.osc.R
import com.github.tvbox.osc.player.state.EpisodeSheetState

/** 选集浮层：点一集即播放并收起，正在播的一集高亮 */
@Composable
fun EpisodeSheet(state: EpisodeSheetState, onDismiss: () -> Unit) {
    PlayerDialog(onDismiss = onDismiss) {
        // This is read inside PlayerDialog's content, where it is the animated close; outside a
        // PlayerDialog it would be the default no-op.
        val close = LocalPlayerSheetDismiss.current
        SheetPanel(playerDim(R.dimen.vs_520)) {
            Spacer(Modifier.height(playerDim(R.dimen.vs_20)))
            SheetTitle(stringResource(R.string.detail_episodes))
            Spacer(Modifier.height(playerDim(R.dimen.vs_10)))
            // The grid opens scrolled to the playing episode. A playIndex of -1 is clamped to 0,
            // so the grid starts at the top and no cell is highlighted. The initial index is used
            // only when the grid state is first remembered.
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                state = rememberLazyGridState(initialFirstVisibleItemIndex = state.playIndex.coerceAtLeast(0)),
                modifier = Modifier
                    .padding(horizontal = playerDim(R.dimen.vs_30))
                    .heightIn(max = playerDim(R.dimen.vs_410)),
                horizontalArrangement = Arrangement.spacedBy(playerDim(R.dimen.vs_10)),
                verticalArrangement = Arrangement.spacedBy(playerDim(R.dimen.vs_10)),
            ) {
                // The selection is reported before close(), so the page gets the pick while the
                // sheet is leaving.
                items(state.episodes.size) { i ->
                    SheetButton(
                        label = state.episodes[i],
                        onClick = {
                            state.onSelect(i)
                            close()
                        },
                        selected = i == state.playIndex,
                    )
                }
            }
            Spacer(Modifier.height(playerDim(R.dimen.vs_30)))
        }
    }
}
