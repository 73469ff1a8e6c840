/*
 * Draws one source row in a grouped settings card and marks the current source. A tap switches the
 * source through the view model, then dismisses.
 */
package com.github.tvbox.osc.ui.page

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.github.tvbox.osc.bean.SourceBean
import com.github.tvbox.osc.ui.components.SettingsCard
import com.github.tvbox.osc.ui.components.SettingsCardPosition
import com.github.tvbox.osc.ui.components.SettingsOptionRow

@Composable
fun LazyItemScope.SourceItem(
    items: List<SourceBean>,
    filtered: List<SourceBean>,
    currentSource: State<SourceBean?>,
    index: Int,
    vm: HomeViewModel,
    dismissAnimated: () -> Unit
) {
    val source = items[index]
    // Selection compares keys, so a different SourceBean instance with the same key still counts
    // as selected.
    val isSelected = source.key == currentSource.value?.key
    SettingsCard(
        position = when {
            // The checks run in order, so a one-element list is SINGLE even at index 0; with three
            // entries, index 0 is FIRST, 2 is LAST and 1 is MIDDLE.
            filtered.size == 1 -> SettingsCardPosition.SINGLE
            index == 0 -> SettingsCardPosition.FIRST
            index == filtered.lastIndex -> SettingsCardPosition.LAST
            else -> SettingsCardPosition.MIDDLE
        }, modifier = Modifier
            .padding(
                bottom = if (index == filtered.lastIndex) 0.dp else 2.dp
            ),
        MaterialTheme.colorScheme.surfaceBright
    ) {
        SettingsOptionRow(
            title = source.name ?: source.key,
            selected = isSelected,
            onClick = {
                if (!isSelected) {
                    // Tapping the source that is already current skips the switch but still
                    // dismisses.
                    vm.switchSource(source)
                }
                dismissAnimated()
            }
        )
    }
}
