/*
 * Builds a pointer-input handler that detects taps and calls onClick on each one.
 */
package com.github.tvbox.osc.player.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler

fun tapHandler(onClick: () -> Unit): PointerInputEventHandler = {
    detectTapGestures(onTap = onTap(onClick))
}

/**
 * The tap Offset is ignored.
 */
fun onTap(onClick: () -> Unit): (Offset) -> Unit = {
    onClick()
}
