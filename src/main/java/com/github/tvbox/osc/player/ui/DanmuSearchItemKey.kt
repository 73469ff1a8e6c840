/*
 * Adapts a two-argument key function to the index-only form LazyColumn expects by looking up
 * items[i] first.
 */
package com.github.tvbox.osc.player.ui

import com.github.tvbox.osc.bean.DanmuSearchResult

/**
 * DanmuSearchSheet LazyColumn 条目的 key Lambda。
 */
class DanmuSearchItemKey(
    private val key: (Int, DanmuSearchResult) -> Any,
    private val items: List<DanmuSearchResult>,
) : (Int) -> Any {
    override fun invoke(i: Int): Any = key(i, items[i])
}
