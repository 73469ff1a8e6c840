/*
 * Calls dismiss first and then, only when the loaded danmu text is non-null, hands it to
 * sheet.onLoad; the loading flag is left untouched.
 */
package com.github.tvbox.osc.player.ui

import com.github.tvbox.osc.player.state.DanmuSearchSheetState

/**
 * DanmakuApi.loadSearchResult 成功回调中在主线程执行的 Runnable。
 */
class DanmuSearchSuccessRunnable(
    private val dismiss: () -> Unit,
    private val danmu: String?,
    private val sheet: DanmuSearchSheetState,
) : Runnable {
    override fun run() {
        dismiss()
        if (danmu != null) {
            sheet.onLoad(danmu)
        }
    }
}
