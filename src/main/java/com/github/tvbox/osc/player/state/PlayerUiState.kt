package com.github.tvbox.osc.player.state

/**
 * 播放页界面状态：进度（毫秒）、控件可见性、屏显开关、弹幕开关。页面在每次变化时给出新的副本。
 */
data class PlayerUiState(
    val position: Int = 0,
    val duration: Int = 0,
    val playing: Boolean = false,
    val controlsVisible: Boolean = true,
    /** 正在拖动进度条，显示 [seekPreviewPositionMs] 而不是播放位置 */
    val dragging: Boolean = false,
    val seekPreviewPositionMs: Long = 0L,
    val danmuOpen: Boolean = false,
    val sysTimeVisible: Boolean = false,
    val netSpeedSideVisible: Boolean = false,
    val seekTimeVisible: Boolean = false,
    val screenDisplayMini: Boolean = false,
)
