package com.github.tvbox.osc.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/** Width class of the current configuration's screen width. */
@Composable
fun currentWindowWidthClass(): WindowWidthClass {
    // Reading LocalConfiguration here makes callers recompose whenever the configuration,
    // including screen width, changes.
    val config = LocalConfiguration.current
    return WindowSize.classify(config.screenWidthDp)
}

/** Width classes (Material breakpoints 600 / 840 dp) and the poster grid column count. */
object WindowSize {
    fun classify(widthDp: Int): WindowWidthClass = when {
        widthDp < 600 -> WindowWidthClass.Compact
        widthDp < 840 -> WindowWidthClass.Medium
        else -> WindowWidthClass.Expanded
    }

    /** One poster column per 120 dp of usable width, never fewer than minColumns. */
    fun gridColumns(widthDp: Int, minColumns: Int): Int = maxOf(minColumns, widthDp / 120)
}
