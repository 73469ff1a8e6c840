/*
 * Reports a failed result load on the handler's thread by clearing the loading flag and showing
 * the message as the tip.
 */
package com.github.tvbox.osc.player.ui

import androidx.compose.runtime.MutableState

/**
 * DanmuSearchSheet 内加载搜索结果出错时在主线程执行的 Runnable。
 */
class DanmuSearchErrorRunnable(
    private val message: String?,
    private val loading: MutableState<Boolean>,
    private val tip: MutableState<String>,
) : Runnable {
    override fun run() {
        loading.value = false
        // A null message gives an empty tip rather than keeping the previous one.
        tip.value = message ?: ""
    }
}
