/*
 * Sorts subscription entries so that the one whose parsed url equals the active url comes first,
 * reading the shared states at each comparison; while liveFollow is on, no live entry counts as
 * active.
 */
package com.github.tvbox.osc.ui.page

import androidx.compose.runtime.MutableState

import kotlin.comparisons.compareValues

// Orders the currently active source before the others.
internal class ActiveFirstComparator(private val isVod: Boolean, private val activeUrl: MutableState<String>, private val liveFollow: MutableState<Boolean>, private val liveActiveUrl: MutableState<String>) : Comparator<Any> {
    override fun compare(item1: Any, item2: Any): Int {
        val active1 = if (isVod) {
            parseSubscribe(item1 as String).url == activeUrl.value
        } else {
            !liveFollow.value && parseSubscribe(item1 as String).url == liveActiveUrl.value
        }
        val active2 = if (isVod) {
            parseSubscribe(item2 as String).url == activeUrl.value
        } else {
            !liveFollow.value && parseSubscribe(item2 as String).url == liveActiveUrl.value
        }
        // The arguments are swapped so true sorts first: item1 active and item2 not gives
        // compareValues(false, true) = -1, and equal flags give 0.
        return compareValues(active2, active1)
    }
}
