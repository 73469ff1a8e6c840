/*
 * Holds the player screen's state as Compose snapshot state, so each write recomposes whatever
 * reads that property. A single instance is shared: the page writes playback values and toggles,
 * and layers such as DanmakuLayer read position and danmuOpen.
 */
package com.github.tvbox.osc.player.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * 播放页界面状态：进度（毫秒）、控件可见性、屏显开关、弹幕开关。同一个对象由页面持续更新，
 * 读它的界面与手势处理随之看到新值。
 */
class PlayerUiState {
    /**
     * position and duration are Int milliseconds, while the drag preview is a Long.
     */
    var position by mutableIntStateOf(0)
    var duration by mutableIntStateOf(0)
    var playing by mutableStateOf(false)
    var buffering by mutableStateOf(false)
    var controlsVisible by mutableStateOf(true)
    /** 正在拖动进度条，显示 [seekPreviewPositionMs] 而不是播放位置 */
    var dragging by mutableStateOf(false)
    var seekPreviewPositionMs by mutableLongStateOf(0L)
    var danmuOpen by mutableStateOf(false)
    var sysTimeVisible by mutableStateOf(false)
    var netSpeedSideVisible by mutableStateOf(false)
    var seekTimeVisible by mutableStateOf(false)
    var screenDisplayMini by mutableStateOf(false)
}
