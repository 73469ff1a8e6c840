/*
 * Serves as a DisposableEffect result that, on disposal, detaches the given observer from the view
 * model's search result holder.
 */
package com.github.tvbox.osc.player.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Observer
import com.github.tvbox.osc.viewmodel.SubtitleViewModel

class SubtitleSearchObserverDisposable(private val viewModel: SubtitleViewModel, private val observer: Observer<Any>) : DisposableEffectResult {
    override fun dispose() {
        viewModel.searchResult.removeObserver(observer)
    }
}
