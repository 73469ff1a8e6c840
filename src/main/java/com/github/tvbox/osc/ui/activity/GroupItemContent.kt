/*
 * Renders one channel-group row and marks it active when its index equals safeBrowse. On click, it
 * stores the index in browseGroup and then asks the activity to browse that group.
 */
package com.github.tvbox.osc.ui.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.github.tvbox.osc.bean.LiveChannelGroup

internal class GroupItemContent(
    private val items: List<Any?>,
    private val activity: LivePlayActivity,
    private val safeBrowse: Int,
    private val browseGroup: MutableState<Int>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val group = items[index] as LiveChannelGroup
        // The active mark comes from safeBrowse, not from the browseGroup value the click writes.
        val isActive = index == safeBrowse
        GroupCell(activity, group, isActive) {
            browseGroup.value = index
            activity.browseChannelGroup(index)
        }
    }
}
