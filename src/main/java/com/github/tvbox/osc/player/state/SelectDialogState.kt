package com.github.tvbox.osc.player.state

/** 选择弹框状态 */
class SelectDialogState(
    val tip: String,
    val items: List<String>,
    val defaultIndex: Int,
    val onSelected: (Int) -> Unit
)
