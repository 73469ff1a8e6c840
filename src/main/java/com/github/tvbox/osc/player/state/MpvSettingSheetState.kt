package com.github.tvbox.osc.player.state

/** MPV 设置底部面板状态 */
class MpvSettingSheetState(
    val onOpenFull: () -> Unit
)
