/*
 * Keeps the picked filter values in a snapshot state map seeded from the category's current
 * selection, so chip clicks update only the selection marks. Each filter gets a label and a
 * horizontal row of chips. Reset empties the map. Confirm passes the non-empty picks to onApply,
 * and then calls onDismiss, inside the sheet's dismiss-then hook.
 */
package com.github.tvbox.osc.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.github.tvbox.osc.R
import com.github.tvbox.osc.bean.MovieSort
import com.github.tvbox.osc.ui.tv.tvControlFocus

/**
 * The filter sheet of a category: one row of values per filter of the site, starting from the
 * values picked so far. Confirm hands the picked values (filter key → value) to onApply and closes;
 * reset clears them.
 */
@Composable
fun FilterSheet(
    sort: MovieSort.SortData,
    onDismiss: () -> Unit,
    onApply: (Map<String, String>) -> Unit,
) {
    // The map is rebuilt only when the category object changes. Until then, picks survive
    // recomposition without being written back to sort.
    val picked = remember(sort) { mutableStateMapOf<String, String>().apply { putAll(sort.filterSelect) } }
    AVBoxBottomSheet(onDismiss = onDismiss, title = stringResource(R.string.common_filter)) {
        // Provided by the sheet and read here, so confirm can run its actions through the sheet's
        // own dismissal.
        val dismissThen = LocalSheetDismissThen.current
        // weight without fill lets the filter rows take at most the space left by the buttons row,
        // and scroll inside it, so the buttons stay visible.
        Column(
            Modifier
                .weight(1f, fill = false)
                .verticalScroll(rememberScrollState()),
        ) {
            // The filters are shown in the site's order, each with its name as the row label.
            sort.filters.forEach { filter ->
                Text(
                    filter.name.orEmpty(),
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelLarge,
                )
                LazyRow(
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Values are value sent to the site → label; nothing picked selects the "" value.
                    items(filter.values.entries.toList(), key = { it.key }) { entry ->
                        FilterChip(
                            selected = picked[filter.key].orEmpty() == entry.key,
                            onClick = { picked[filter.key] = entry.key },
                            label = { Text(entry.value) },
                            modifier = Modifier.tvControlFocus(8.dp),
                        )
                    }
                }
            }
        }
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
        ) {
            // Clearing the map makes every row fall back to its "" value. Nothing is applied until
            // confirm.
            TextButton(onClick = { picked.clear() }, modifier = Modifier.tvControlFocus(20.dp)) {
                Text(stringResource(R.string.filter_reset))
            }
            // Empty values are dropped before applying. For example, picks {area:"", year:"2020"}
            // apply as {year:"2020"}.
            Button(
                onClick = {
                    val selected = picked.filterValues { it.isNotEmpty() }
                    dismissThen {
                        onApply(selected)
                        onDismiss()
                    }
                },
                modifier = Modifier.tvControlFocus(20.dp),
            ) {
                Text(stringResource(R.string.common_confirm))
            }
        }
    }
}
