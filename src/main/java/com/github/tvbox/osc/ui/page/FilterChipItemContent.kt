package com.github.tvbox.osc.ui.page

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.github.tvbox.osc.bean.MovieSort

class FilterChipItemContent(
    private val items: List<Any?>,
    private val selectedKey: String,
    private val sort: MovieSort.SortData,
    private val filter: MovieSort.SortFilter,
    private val onPick: (Map<String, String>) -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        i: Int,
        composer: Composer,
        i1: Int,
    ) {
        // Track which inputs changed so the item can be skipped when nothing did.
        var i2 = i1
        if ((i1 and 6) == 0) {
            i2 = (if (composer.changed(scope)) 4 else 2) or i1
        }
        if ((i1 and 0x30) == 0) {
            i2 = i2 or (if (composer.changed(i)) 32 else 16)
        }
        if (composer.shouldExecute((i2 and 0x93) != 146, i2 and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(802480018, i2, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
            }
            // Each item must be a Map.Entry; the cast cannot check the String type arguments.
            val entry = items[i] as Map.Entry<String, String>
            composer.startReplaceGroup(383286676)
            val s = entry.value
            // The chip is drawn as selected only when its key equals selectedKey.
            val areEqual = selectedKey == entry.key
            val changed = composer.changedInstance(sort) or composer.changed(selectedKey) or
                composer.changedInstance(filter) or composer.changed(onPick) or
                composer.changedInstance(entry)
            // Reuse the remembered click action unless one of its captured values changed.
            var onClick = composer.rememberedValue()
            // Composer.Empty means nothing is remembered yet, so the first composition always
            // creates the action.
            if (changed || onClick === Composer.Empty) {
                onClick = FilterChipPickAction(entry, sort, selectedKey, filter, onPick)
                composer.updateRememberedValue(onClick)
            }
            HomeFilterChip(
                s,
                areEqual,
                onClick as () -> Unit,
                null,
                null,
                composer,
                0,
                24
            )
            // This closes the group opened above and must run before returning, or the composer's
            // groups stay unbalanced.
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        }
        // Nothing tracked changed, so the previous output of this item is kept.
        composer.skipToGroupEnd()
    }
}
