/*
 * Gives every valid row a null content type, though indexing items still throws for an
 * out-of-range index.
 */
package com.github.tvbox.osc.player.ui

import com.github.tvbox.osc.bean.DanmuSearchResult

/**
 * DanmuSearchSheet LazyColumn 条目的 itemType Lambda。
 */
class DanmuSearchItemType(
    private val items: List<DanmuSearchResult>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        @Suppress("UNUSED_EXPRESSION")
        items[i]
        return null
    }
}
