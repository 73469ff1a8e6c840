package com.github.tvbox.osc.player.state

/** 字幕底部面板状态 */
class SubtitleSheetState(
    val exoInternal: Boolean,
    val hasInternal: Boolean,
    val onSelectInternal: () -> Unit,
    val onSelectLocal: () -> Unit,
    val onSelectRemote: () -> Unit,
    val onSelectStyle: (position: Int) -> Unit = {},
    val onTextSizeChange: () -> Unit = {},
    val onHint: (String) -> Unit = {}
)
