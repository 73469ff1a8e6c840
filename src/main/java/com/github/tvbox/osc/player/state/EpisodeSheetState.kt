package com.github.tvbox.osc.player.state

/** 选集底部面板状态 */
class EpisodeSheetState(
    val episodes: List<String>,
    val playIndex: Int,
    val onSelect: (Int) -> Unit
)
