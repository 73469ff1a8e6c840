package com.github.tvbox.osc.ui.page

/**
 * 观看历史页源筛选栏的 tab。
 */
data class HistorySourceTab(
    val key: String,
    val name: String,
    val count: Int
)
