/*
 * Shows a dialog that lists cast renderers by name and hands the current video to the one the user
 * picks. Picking calls state.video.castTo. A true result posts a success hint, calls onCastSuccess
 * and closes the sheet through LocalPlayerSheetDismiss. A false result only posts a failure hint
 * and leaves the sheet open.
 */
package com.github.tvbox.osc.player.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.github.tvbox.osc.R
import com.github.tvbox.osc.dlna.CastVideo
import com.github.tvbox.osc.player.state.CastSheetState

/** 投屏：列出网络中的播放设备，点一个即把当前视频交给它 */
@Composable
fun CastSheet(state: CastSheetState, onDismiss: () -> Unit) {
    PlayerDialog(onDismiss = onDismiss) {
        val ctx = LocalContext.current
        val close = LocalPlayerSheetDismiss.current
        // The renderer list is read once and remembered without keys, so devices found later
        // appear only after the sheet is opened again.
        val renderers = remember { CastVideo.renderers() }
        SheetPanel(playerDim(R.dimen.vs_480)) {
            Spacer(Modifier.height(playerDim(R.dimen.vs_24)))
            SheetTitle(stringResource(R.string.cast_title))
            Spacer(Modifier.height(playerDim(R.dimen.vs_12)))
            // With no renderers the tip is shown and the column below stays empty.
            if (renderers.isEmpty()) SheetTipText(stringResource(R.string.cast_no_device))
            Column(
                Modifier.fillMaxWidth().padding(horizontal = playerDim(R.dimen.vs_30)),
                verticalArrangement = Arrangement.spacedBy(playerDim(R.dimen.vs_10)),
            ) {
                renderers.forEach { name ->
                    SheetButton(name, {
                        if (state.video.castTo(name)) {
                            state.onHint(ctx.getString(R.string.cast_success, name))
                            state.onCastSuccess()
                            close()
                        } else {
                            state.onHint(ctx.getString(R.string.cast_failed))
                        }
                    }, Modifier.fillMaxWidth())
                }
            }
            Spacer(Modifier.height(playerDim(R.dimen.vs_24)))
        }
    }
}
