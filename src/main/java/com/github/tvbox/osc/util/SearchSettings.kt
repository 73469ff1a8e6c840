package com.github.tvbox.osc.util

/** Settings of the search screen, kept in [KV]. */
object SearchSettings {
    /** Horizontal: one row per site with its titles side by side; Vertical: a rail of sites beside one list of titles. */
    enum class SearchLayout { Horizontal, Vertical }

    private const val RESULT_LAYOUT = "search_result_layout"

    /** The layout the search screen opens with: the last one chosen, at first [SearchLayout.Horizontal]. */
    @JvmStatic
    fun resultLayout(): SearchLayout {
        val name = KV.get(RESULT_LAYOUT, "")
        return SearchLayout.entries.firstOrNull { it.name == name } ?: SearchLayout.Horizontal
    }

    @JvmStatic
    fun setResultLayout(layout: SearchLayout) = KV.put(RESULT_LAYOUT, layout.name)
}
