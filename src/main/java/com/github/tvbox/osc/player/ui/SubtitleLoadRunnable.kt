/*
 * Hands a subtitle to the search sheet state for loading when run, and does nothing if the
 * subtitle has no URL.
 */
package com.github.tvbox.osc.player.ui

import com.github.tvbox.osc.bean.Subtitle
import com.github.tvbox.osc.player.state.SubtitleSearchSheetState

class SubtitleLoadRunnable(
    private val result: Subtitle,
    private val sheetState: SubtitleSearchSheetState
) : Runnable {
    override fun run() {
        if (result.url != null) {
            sheetState.onLoadSubtitle(result)
        }
    }
}
