/*
 * Callbacks that the player page implements for play/pause, seek steps, danmaku settings and
 * sending danmaku.
 */
package com.github.tvbox.osc.player.state

/** 播放页控件的操作，由页面实现 */
interface PlayerActions {
    fun onPlayPauseClicked()

    /** direction：+1 快进一步，-1 后退一步 */
    fun onSeekStep(direction: Int)

    /** 弹幕按钮：打开弹幕设置 */
    fun onDanmuSettingLongClicked()

    fun onSendDanmuClicked()
}
