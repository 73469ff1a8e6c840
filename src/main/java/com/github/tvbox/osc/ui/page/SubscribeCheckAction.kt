/*
 * Check-control handler for one source. Checking it passes the source and shared states to
 * requestSwitch. Unchecking a live source calls followLiveNow, and unchecking a Vod source does
 * nothing.
 */
package com.github.tvbox.osc.ui.page

import android.content.Context

import androidx.compose.runtime.MutableState

internal class SubscribeCheckAction(
    private val item: SubscribeSource,
    private val isVod: Boolean,
    private val disabledUrls: MutableState<Set<String>>,
    private val pendingSwitch: MutableState<PendingSwitch>,
    private val context: Context,
    private val activeUrl: MutableState<String>,
    private val liveActiveUrl: MutableState<String>,
    private val liveFollow: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (checked) {
            requestSwitch(disabledUrls, pendingSwitch, context, activeUrl, liveActiveUrl, liveFollow, item, isVod)
        } else if (!isVod) {
            followLiveNow(context, liveActiveUrl, liveFollow)
        }
    }
}
