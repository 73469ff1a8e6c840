package com.github.tvbox.osc.player.state

/** 弹幕搜索底部面板状态 */
class DanmuSearchSheetState(
    val episode: String,
    val searchWord: String,
    val onLoad: (String) -> Unit
)
