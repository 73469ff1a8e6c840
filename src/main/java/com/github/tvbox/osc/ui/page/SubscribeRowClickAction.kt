/*
 * Row click handler. In manage mode it adds this entry's raw string to the selection or removes
 * it. Otherwise it passes the parsed source to requestSwitch.
 */
package com.github.tvbox.osc.ui.page

import android.content.Context

import androidx.compose.runtime.MutableState

// In manage mode a click toggles the selection, otherwise it switches to the source.
internal class SubscribeRowClickAction(
    private val value: String,
    private val item: SubscribeSource,
    private val isVod: Boolean,
    private val manageMode: MutableState<Boolean>,
    private val selected: MutableState<Set<String>>,
    private val disabledUrls: MutableState<Set<String>>,
    private val pendingSwitch: MutableState<PendingSwitch>,
    private val context: Context,
    private val activeUrl: MutableState<String>,
    private val liveActiveUrl: MutableState<String>,
    private val liveFollow: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (manageMode.value) {
            // A new set is assigned instead of mutating, so the state notices the change; for
            // example, {a} clicked on b becomes {a, b}, and clicked again returns to {a}.
            selected.value = if (selected.value.contains(value)) selected.value - value else selected.value + value
        } else {
            requestSwitch(disabledUrls, pendingSwitch, context, activeUrl, liveActiveUrl, liveFollow, item, isVod)
        }
    }
}
