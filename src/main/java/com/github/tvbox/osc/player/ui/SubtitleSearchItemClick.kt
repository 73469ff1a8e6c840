/*
 * Click action for one search result. An archive switches the sheet to the "zipfiles" mode, shows
 * loading and asks the view model for its subtitle entries. A plain file is resolved to a URL
 * through a handler-posted loader callback.
 */
package com.github.tvbox.osc.player.ui

import android.os.Handler
import androidx.compose.runtime.MutableState
import com.github.tvbox.osc.bean.Subtitle
import com.github.tvbox.osc.player.state.SubtitleSearchSheetState
import com.github.tvbox.osc.viewmodel.SubtitleViewModel

class SubtitleSearchItemClick(
    private val result: Subtitle,
    private val viewModel: SubtitleViewModel,
    private val dismiss: () -> Unit,
    private val modeState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val mainHandler: Handler,
    private val sheetState: SubtitleSearchSheetState
) : () -> Unit {
    override fun invoke() {
        if (result.isZip) {
            modeState.value = "zipfiles"
            loadingState.value = true
            viewModel.getSearchResultSubtitleUrls(result)
        } else {
            viewModel.getSubtitleUrl(result, SubtitleLoaderCallback(mainHandler, sheetState))
            // The sheet closes right after the request is made, and the subtitle reaches the sheet
            // state later through the callback.
            dismiss()
        }
    }
}
