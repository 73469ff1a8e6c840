/*
 * Implements the view model's loader callback by posting each subtitle to the given handler as a
 * SubtitleLoadRunnable, so the sheet state is updated on that handler's thread.
 */
package com.github.tvbox.osc.player.ui

import android.os.Handler
import com.github.tvbox.osc.bean.Subtitle
import com.github.tvbox.osc.player.state.SubtitleSearchSheetState
import com.github.tvbox.osc.viewmodel.SubtitleViewModel

class SubtitleLoaderCallback(private val mainHandler: Handler, private val sheetState: SubtitleSearchSheetState) : SubtitleViewModel.SubtitleLoader {
    override fun loadSubtitle(subtitle: Subtitle) {
        mainHandler.post(SubtitleLoadRunnable(subtitle, sheetState))
    }
}
