/*
 * Three states in total, and their declaration order sets each ordinal, with GONE at zero.
 */
package com.github.tvbox.osc.player.state

/** 锁定控件可见性状态 */
enum class LockVisibility {
    GONE,
    HIDDEN,
    SHOWN
}
