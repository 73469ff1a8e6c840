/*
 * Renders one channel row by casting the item at the given index and passing it to ChannelCell.
 */
package com.github.tvbox.osc.ui.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.github.tvbox.osc.bean.LiveChannelItem

internal class ChannelItemContent(
    private val items: List<Any?>,
    private val activity: LivePlayActivity,
    private val safeBrowse: Int,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An element that isn't a LiveChannelItem throws ClassCastException here.
        val item = items[index] as LiveChannelItem
        ChannelCell(activity, safeBrowse, index, item)
    }
}
