package com.github.tvbox.osc.ui.page

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.github.tvbox.osc.R

/**
 * The receiver limits this label to Row content, such as a button slot.
 */
@Composable
private fun RowScope.retryLabel() {
    Text(stringResource(R.string.common_retry))
}

@Composable
private fun LazyGridItemScope.gridEmptyHint() {
    HomeGridHint(stringResource(R.string.common_empty_content))
}

/**
 * Category variant of the empty hint, with inline text instead of a string resource.
 */
@Composable
private fun LazyGridItemScope.categoryEmptyHint() {
    HomeGridHint("这个分类没有内容。可能是该站点这个分类暂时用不了，换个分类试试，或在顶部换一个源。")
}

// Placeholder slot that renders nothing.
private val emptySlot: @Composable () -> Unit = {}
