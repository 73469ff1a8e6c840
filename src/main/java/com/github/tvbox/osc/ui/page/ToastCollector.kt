package com.github.tvbox.osc.ui.page

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector

/**
 * toast 消息收集 — 纯 Toast 展示
 * @param context 用于显示 Toast
 */
class ToastCollector(private val context: Context) : FlowCollector<String> {
    /**
     * Each emitted string shows as a long toast. Collect on the main thread, since Toast needs a
     * Looper.
     */
    override suspend fun emit(value: String) {
        Toast.makeText(context, value, Toast.LENGTH_LONG).show()
    }
}
