/*
 * Exactly four constants, and their declaration order sets each ordinal, from TIME at zero to MINI
 * at three.
 */
package com.github.tvbox.osc.player.state

/** 可在屏幕叠加显示的状态栏项目枚举 */
enum class ScreenDisplayItem {
    TIME,
    NET_SPEED,
    PROGRESS,
    MINI
}
