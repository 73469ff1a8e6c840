package com.github.tvbox.osc.player.state

/** 内核设置底部面板状态 */
class KernelSettingSheetState(
    val kernelType: Int,
    val onOpenFull: () -> Unit,
    val onDecodeChanged: (selected: String) -> Unit
)
