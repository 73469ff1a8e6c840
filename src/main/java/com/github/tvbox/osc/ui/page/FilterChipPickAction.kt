/*
 * Captures a chosen filter entry with its sort, filter and current selection, and passes them all
 * to pick when invoked as a click.
 */
package com.github.tvbox.osc.ui.page

import com.github.tvbox.osc.bean.MovieSort

class FilterChipPickAction(
    private val entry: Map.Entry<String, String>,
    private val sort: MovieSort.SortData,
    private val selectedKey: String,
    private val filter: MovieSort.SortFilter,
    private val onPick: (Map<String, String>) -> Unit,
) : () -> Unit {
    override fun invoke() {
        pick(sort, selectedKey, filter, onPick, entry)
    }
}
