/*
 * Shows a single-choice list dialog built from a SelectDialogState: its tip becomes the title,
 * each item becomes a full-width sheet button, and the entry at defaultIndex is drawn as selected.
 * A tap travels from SelectDialogItem to the row's closure here, which reports the new index
 * through onSelected and then closes the sheet with the dismiss action read from
 * LocalPlayerSheetDismiss.
 */
package com.github.tvbox.osc.player.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.github.tvbox.osc.R
import com.github.tvbox.osc.player.state.SelectDialogState

/**
 * 通用单选 dialog: a titled list of [SelectDialogState.items].
 * Tapping a row other than the default one invokes [SelectDialogState.onSelected]
 * and dismisses the panel.
 */
@Composable
fun PlayerSelectDialog(state: SelectDialogState, onDismiss: () -> Unit) {
    PlayerDialog(onDismiss = onDismiss) {
        val closePanel = LocalPlayerSheetDismiss.current
        SheetPanel(playerDim(R.dimen.vs_480)) {
            Spacer(Modifier.height(playerDim(R.dimen.vs_20)))
            SheetTitle(state.tip)
            // Compact gap between the title and the item list.
            Spacer(Modifier.height(playerDim(R.dimen.vs_10)))
            LazyColumn(
                modifier = Modifier
                    .padding(horizontal = playerDim(R.dimen.vs_30))
                    // Cap the list height so the panel hugs its content.
                    .heightIn(max = playerDim(R.dimen.vs_410)),
                verticalArrangement = Arrangement.spacedBy(playerDim(R.dimen.vs_10)),
            ) {
                // Rows are built by index so each click closure can compare its own idx with
                // defaultIndex. With defaultIndex 2, tapping row 0 calls onSelected(0) and closes
                // the panel, while tapping row 2 does nothing and the panel stays open.
                items(state.items.size) { idx ->
                    SelectDialogItem(
                        text = state.items[idx],
                        selected = idx == state.defaultIndex,
                        onClick = {
                            if (idx != state.defaultIndex) {
                                state.onSelected(idx)
                                closePanel()
                            }
                        },
                    )
                }
            }
            Spacer(Modifier.height(playerDim(R.dimen.vs_30)))
        }
    }
}

/**
 * Maps one row onto a full-width SheetButton, passing the selected flag through for highlighting.
 */
@Composable
private fun SelectDialogItem(text: String, selected: Boolean, onClick: () -> Unit) {
    SheetButton(
        label = text,
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        selected = selected,
    )
}
