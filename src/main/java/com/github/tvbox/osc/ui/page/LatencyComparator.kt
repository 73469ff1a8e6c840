package com.github.tvbox.osc.ui.page

import com.github.tvbox.osc.util.DanmuSourceStore.Item
import kotlin.comparisons.compareValues

private class LatencyComparator : Comparator<Item> {
    override fun compare(a: Item, b: Item): Int {
        // A negative latency means no result, so it sorts after every measured item.
        val la = if (a.latency < 0) Long.MAX_VALUE else a.latency
        val lb = if (b.latency < 0) Long.MAX_VALUE else b.latency
        return compareValues(la, lb)
    }
}
