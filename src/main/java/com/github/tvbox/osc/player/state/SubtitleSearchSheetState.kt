package com.github.tvbox.osc.player.state

import com.github.tvbox.osc.bean.Subtitle

/** 字幕搜索底部面板状态 */
class SubtitleSearchSheetState(
    val searchWord: String,
    val onLoadSubtitle: (Subtitle) -> Unit
)
