/*
 * Renders one row of the subscription list. It parses the raw entry at the given index and decides
 * whether the row is active. It then passes the row's disabled, manage and selected flags, along
 * with three click handlers, to SubscribeCard. Every flag is read from shared MutableStates, so
 * changing any of them recomposes the row.
 */
package com.github.tvbox.osc.ui.page

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.github.tvbox.osc.util.HistoryHelper

internal class SubscribeItemContent(
    private val items: List<Any?>,
    private val isVod: Boolean,
    private val context: Context,
    private val activeUrl: MutableState<String>,
    private val liveFollow: MutableState<Boolean>,
    private val liveActiveUrl: MutableState<String>,
    private val disabledUrls: MutableState<Set<String>>,
    private val manageMode: MutableState<Boolean>,
    private val selected: MutableState<Set<String>>,
    private val pendingSwitch: MutableState<PendingSwitch>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Entries must be Strings; any other item type throws a ClassCastException here.
        val raw = items[index] as String
        val item = parseSubscribe(raw)
        // A source also counts as active when the active url is one of its lines.
        val isActive = if (isVod) {
            item.url == activeUrl.value || HistoryHelper.isApiLineSourceOf(item.url, activeUrl.value)
        } else {
            // While liveFollow is on, no live row is marked active, whatever liveActiveUrl holds.
            !liveFollow.value && (item.url == liveActiveUrl.value || HistoryHelper.isLiveApiLineSourceOf(item.url, liveActiveUrl.value))
        }
        // The lazy item scope must be the receiver so that Modifier.animateItem, defined on
        // LazyItemScope, resolves for this row.
        with(scope) {
            // Each handler is remembered under keys built from the per-row values it captures, so
            // it is rebuilt only when those values change; the MutableState objects are not part
            // of the keys.
            SubscribeCard(
                item,
                isActive,
                disabledUrls.value.contains(item.url),
                manageMode.value,
                selected.value.contains(raw),
                Modifier.animateItem(),
                remember(raw, isVod, item, context) { SubscribeRowClickAction(raw, item, isVod, manageMode, selected, disabledUrls, pendingSwitch, context, activeUrl, liveActiveUrl, liveFollow) },
                remember(raw) { EnterManageAction(raw, manageMode, selected) },
                remember(isVod, item, context) { SubscribeCheckAction(item, isVod, disabledUrls, pendingSwitch, context, activeUrl, liveActiveUrl, liveFollow) }
            )
        }
    }
}
