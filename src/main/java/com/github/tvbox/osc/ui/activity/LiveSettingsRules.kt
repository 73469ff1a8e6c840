/*
 * Derived values for the live settings page, kept free of Compose. They map the selected config
 * URL to a list position, check whether the current channel has a usable source, build source list
 * items, and hide source-dependent groups. The result of hasChannelSource is meant to be passed as
 * the flag to visibleGroups.
 */
package com.github.tvbox.osc.ui.activity

import com.github.tvbox.osc.bean.LiveChannelItem
import com.github.tvbox.osc.bean.LiveSettingGroup
import com.github.tvbox.osc.bean.LiveSettingItem

/**
 * 直播设置页的派生计算，与 Compose 无关。
 */
internal object LiveSettingsRules {
    /**
     * Position 0 is reserved for follow-VOD mode, and history entries are shifted by one. A URL at
     * history index 2 yields 3, while a URL missing from history yields -1.
     */
    internal fun currentConfigIndex(followVod: Boolean, history: List<String>, currentUrl: String): Int {
        if (followVod) return 0
        val index = history.indexOf(currentUrl)
        return if (index < 0) -1 else index + 1
    }

    /**
     * All four checks must pass. sourceIndex must fall inside channelUrls' bounds, so a null item,
     * null URL list or zero source count gives false.
     */
    internal fun hasChannelSource(item: LiveChannelItem?): Boolean {
        return item != null && item.channelUrls != null && item.sourceNum > 0 && item.sourceIndex in item.channelUrls.indices
    }

    /**
     * Builds one item per name, with itemIndex equal to its position. A null list yields an empty
     * list.
     */
    internal fun sourceItems(sourceNames: List<String>?): ArrayList<LiveSettingItem> {
        val items = ArrayList<LiveSettingItem>()
        if (sourceNames != null) {
            for (i in sourceNames.indices) {
                items.add(LiveSettingItem().apply {
                    itemIndex = i
                    itemName = sourceNames[i]
                })
            }
        }
        return items
    }

    /**
     * Keeps the input order. Groups whose index lies outside 0..2 always pass the filter.
     */
    internal fun visibleGroups(
        groups: List<LiveSettingGroup>,
        hasChannelSource: Boolean,
    ): List<LiveSettingGroup> {
        // 分组 0..2 仅在当前频道有可用源时显示
        return groups.filter { group ->
            group.groupIndex !in 0..2 || hasChannelSource
        }
    }
}
