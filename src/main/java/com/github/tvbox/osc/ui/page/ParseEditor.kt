package com.github.tvbox.osc.ui.page

import com.github.tvbox.osc.util.ParseSourceStore

/** 正在编辑的解析源及其下标。 */
internal data class ParseEditor(val index: Int, val item: ParseSourceStore.Item)
