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
