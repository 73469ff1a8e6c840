package com.github.tvbox.osc.player.state

import com.github.tvbox.osc.dlna.CastVideo

/** 投屏底部面板状态 */
class CastSheetState(
    val video: CastVideo,
    val onCastSuccess: () -> Unit,
    val onHint: (String) -> Unit = {}
)
