package com.github.tvbox.osc.player.state

/** 背景设置底部面板状态 */
class BackgroundSheetState(
    val current: Int,
    val onSelect: (Int) -> Unit
)
