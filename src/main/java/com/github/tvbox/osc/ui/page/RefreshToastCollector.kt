package com.github.tvbox.osc.ui.page

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector

/**
 * 带刷新的 Toast 收集 — Toast + 刷新分区列表
 * @param context 用于显示 Toast
 */
class RefreshToastCollector(private val context: Context, private val vm: HomeViewModel) : FlowCollector<String> {
    /**
     * Shows a short toast, then reloads partitions, so every message triggers one refresh.
     */
    override suspend fun emit(value: String) {
        Toast.makeText(context, value, Toast.LENGTH_SHORT).show()
        vm.refreshPartitions()
    }
}
