package com.github.tvbox.osc.ui.activity

import com.github.tvbox.osc.bean.LiveChannelGroup
import com.github.tvbox.osc.bean.LiveChannelItem
import java.util.Locale

/**
 * Android-free channel-selection rules: wrap-around and group-advance decisions
 * without any state mutation or player calls.
 */
internal object LiveChannelNavigator {

    /** True unless the group exists and its password is an empty string. */
    private fun hasPassword(groups: List<LiveChannelGroup>, index: Int): Boolean =
        groups.getOrNull(index)?.groupPassword?.isEmpty() != true

    /**
     * Advances to the next group at `fromIndex + direction` that is not password
     * gated, wrapping around the group list. The scan stops on the starting group
     * (`currentGroupIndex`) or after one full cycle of the list.
     */
    private fun advanceToAccessibleGroup(
        groups: List<LiveChannelGroup>,
        fromIndex: Int,
        direction: Int,
        currentGroupIndex: Int,
    ): Int {
        var idx = fromIndex
        var steps = 0
        // A do-while always moves at least one group. For example, with 4 groups, going forward
        // from index 3 wraps to 0.
        do {
            idx += if (direction > 0) 1 else -1
            if (idx >= groups.size) idx = 0
            if (idx < 0) idx = groups.size - 1
            steps++
        } while (steps < groups.size && hasPassword(groups, idx) && idx != currentGroupIndex)
        return idx
    }

    /**
     * Pure selection of the channel to switch to for a partial name [keyword],
     * scanning the groups for which [needsPassword] is false in order and returning
     * the first `[groupIndex, channelIndex]` whose channelName contains the keyword,
     * case-insensitively. Returns null when nothing matches.
     */
    internal fun firstChannelByName(
        groups: List<LiveChannelGroup>,
        keyword: String?,
        needsPassword: (Int) -> Boolean,
    ): IntArray? {
        if (keyword.isNullOrEmpty()) return null
        // Upper-casing with Locale.US keeps the match independent of the device locale's case
        // rules.
        val keywordUpper = keyword.uppercase(Locale.US)
        for (group in groups) {
            if (needsPassword(group.groupIndex)) continue
            val list = group.liveChannels
            if (list.isNullOrEmpty()) continue
            for (item in list) {
                if (item.channelName?.uppercase(Locale.US)?.contains(keywordUpper) == true) {
                    return intArrayOf(group.groupIndex, item.channelIndex)
                }
            }
        }
        return null
    }

    /** First group that is not password-gated, or -1. */
    internal fun firstUnlockedGroupIndex(groups: List<LiveChannelGroup>): Int =
        groups.firstOrNull { it.groupPassword.isNullOrEmpty() }?.groupIndex ?: -1

    /**
     * Pure wrap / group-advance decision: given the current position, a direction
     * (+1 next / -1 prev), and whether the move crosses group boundaries, returns
     * the `[groupIndex, channelIndex]` to switch to. [channelsOf] supplies each
     * group's channels. The player isn't touched here.
     */
    internal fun nextPosition(
        groups: List<LiveChannelGroup>,
        currentGroupIndex: Int,
        currentChannelIndex: Int,
        direction: Int,
        crossGroup: Boolean,
        channelsOf: (Int) -> List<LiveChannelItem>?,
    ): IntArray {
        var newGroup = currentGroupIndex
        var newChannel: Int
        if (direction > 0) {
            newChannel = currentChannelIndex + 1
            val groupChannels = channelsOf(newGroup)
            // Null channels count as size 0, so any forward move leaves the group.
            if (newChannel >= (groupChannels?.size ?: 0)) {
                if (crossGroup) {
                    newGroup = advanceToAccessibleGroup(groups, newGroup, 1, currentGroupIndex)
                }
                // Without crossGroup, running past the end wraps to channel 0 of the same group.
                newChannel = 0
            }
        } else {
            newChannel = currentChannelIndex - 1
            if (newChannel < 0) {
                if (crossGroup) {
                    newGroup = advanceToAccessibleGroup(groups, newGroup, -1, currentGroupIndex)
                }
                // Channels are read after the group change, so moving back lands on the last
                // channel of the group actually chosen.
                val groupChannels = channelsOf(newGroup)
                // Null channels fall back to size 1, giving channel 0.
                newChannel = (groupChannels?.size ?: 1) - 1
            }
        }
        return intArrayOf(newGroup, newChannel)
    }
}
