/*
 * Marks the market loaded, sets a hint chosen by ok, and increments refreshKey so anything reading
 * it sees a new value.
 */
package com.github.tvbox.osc.ui.page

import androidx.compose.runtime.MutableState

internal suspend fun markMarketLoaded(
    ok: Boolean,
    marketLoaded: MutableState<Boolean>,
    hint: MutableState<String?>,
    refreshKey: MutableState<Int>,
) {
    marketLoaded.value = true
    hint.value = if (ok) "市场已加载" else "远端市场不可用，已回退内置清单"
    refreshKey.value = refreshKey.value + 1
}
