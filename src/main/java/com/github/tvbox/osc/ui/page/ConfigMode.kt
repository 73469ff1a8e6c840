/*
 * Distinguishes the two configuration modes, Vod and Live.
 */
package com.github.tvbox.osc.ui.page

internal enum class ConfigMode {
    Vod,
    Live
}
