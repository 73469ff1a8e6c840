/*
 * Scrolls to the selected row only while the search text is empty.
 */
package com.github.tvbox.osc.ui.page

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

/**
 * 若存在已选中项,滚动到对应位置(搜索框有内容时跳过)
 */
internal suspend fun scrollToSelectedItem(
    listState: LazyListState,
    selectedIndex: Int,
    query: MutableState<String>
) {
    // Index 0 is excluded as well, so selecting the first item never scrolls.
    if (query.value.isEmpty() && selectedIndex > 0) {
        listState.scrollToItem(selectedIndex)
    }
}
